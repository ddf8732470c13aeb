/*
 * Defines plain message classes whose optional fields each pair a value with a boolean presence
 * flag that the field's setter turns on. Each class adds up its encoded size in b(), caches that
 * size through a() in memoizedSize and writes the present fields to an adu in a(adu). It fills
 * itself from an act in mergeFrom, which switches on protobuf-style tags of the form (field number
 * << 3) | wire type. The typed mergeFrom is reached through the overridden a(act), and most
 * classes add a static parseFrom that starts from a fresh instance. Options is the one message
 * type embedded in others: WrappedBytes, Attachment and Record each hold one.
 */
package unnamed;

import java.io.IOException;

/**
 * Serves only as a namespace, with no fields or methods of its own; its nested classes depend on
 * each other only through the Options references.
 */
public final class CacheProtos {
  /**
   * Page record with two strings, two int64 values, a bool and an int32, numbered 1 to 6; each
   * getter and setter pair follows the same flag-plus-value pattern.
   */
  public static final class PageInfo
      extends afw {
    // optional string title = 1;
    private boolean hasTitle;
    /**
     * getTitle returns the default "" before any set, so only hasTitle tells an unset title from
     * one set to the empty string, and only hasTitle decides whether field 1 is sized and written.
     */
    private String title = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title; }
    /**
     * Sets the presence flag unconditionally, so setTitle("") still makes field 1 present and
     * encoded; returns this so calls chain, e.g. new PageInfo().setTitle(t).setUrl(u).
     */
    public PageInfo setTitle(String v) {
      hasTitle = true;
      title = v;
      return this;
    }

    // optional string url = 2;
    private boolean hasUrl;
    private String url = "";
    public boolean hasUrl() { return hasUrl; }
    public String getUrl() { return url; }
    public PageInfo setUrl(String v) {
      hasUrl = true;
      url = v;
      return this;
    }

    // optional int64 created_at = 3;
    private boolean hasCreatedAt;
    /**
     * A value of 0L with hasCreatedAt false is left out of the output, while the same 0L after
     * setCreatedAt(0L) is written, because encoding follows the flag and not the value.
     */
    private long createdAt = 0L;
    public boolean hasCreatedAt() { return hasCreatedAt; }
    public long getCreatedAt() { return createdAt; }
    public PageInfo setCreatedAt(long v) {
      hasCreatedAt = true;
      createdAt = v;
      return this;
    }

    // optional int64 updated_at = 4;
    private boolean hasUpdatedAt;
    private long updatedAt = 0L;
    public boolean hasUpdatedAt() { return hasUpdatedAt; }
    public long getUpdatedAt() { return updatedAt; }
    public PageInfo setUpdatedAt(long v) {
      hasUpdatedAt = true;
      updatedAt = v;
      return this;
    }

    // optional bool published = 5;
    private boolean hasPublished;
    private boolean published = false;
    public boolean hasPublished() { return hasPublished; }
    public boolean isPublished() { return published; }
    public PageInfo setPublished(boolean v) {
      hasPublished = true;
      published = v;
      return this;
    }

    // optional int32 page_number = 6;
    private boolean hasPageNumber;
    private int pageNumber = 0;
    public boolean hasPageNumber() { return hasPageNumber; }
    public int getPageNumber() { return pageNumber; }
    public PageInfo setPageNumber(int v) {
      hasPageNumber = true;
      pageNumber = v;
      return this;
    }

    /**
     * Holds -1 until b() first runs, and a() treats any non-negative value as the cached size.
     * Setters never touch it, so the cache reflects the fields as they stood at the last b() call.
     */
    private int memoizedSize = -1;
    /**
     * Returns the cached size and calls b() only while memoizedSize is still -1; an empty message
     * caches 0, which counts as computed, so b() isn't rerun.
     */
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    /**
     * Recomputes the size from scratch on every call and overwrites memoizedSize, so calling b()
     * directly refreshes the cache after setters have changed fields.
     */
    @Override
    public int b() {
      int size = 0;
      // Strings and the bool go through adu.b, while both int64 fields and the int32 go through
      // adu.c, each called with the field number and the value; unset fields add nothing, so a
      // fresh PageInfo sizes to 0.
      if (hasTitle()) size += adu.b(1, getTitle());
      if (hasUrl()) size += adu.b(2, getUrl());
      if (hasCreatedAt()) size += adu.c(3, getCreatedAt());
      if (hasUpdatedAt()) size += adu.c(4, getUpdatedAt());
      if (hasPublished()) size += adu.b(5, isPublished());
      if (hasPageNumber()) size += adu.c(6, getPageNumber());
      memoizedSize = size;
      return size;
    }

    /**
     * Writes fields 1 to 6 in order, with the same presence tests b() uses, so the set of fields
     * sized and the set written are always the same.
     */
    @Override
    public void a(adu output) throws IOException {
      if (hasTitle()) output.a(1, getTitle());
      if (hasUrl()) output.a(2, getUrl());
      if (hasCreatedAt()) output.a(3, getCreatedAt());
      if (hasUpdatedAt()) output.a(4, getUpdatedAt());
      if (hasPublished()) output.a(5, isPublished());
      if (hasPageNumber()) output.a(6, getPageNumber());
    }

    /**
     * Routes the inherited afw entry point into the typed mergeFrom and returns the same instance
     * as an afw.
     */
    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    /**
     * Loops until a terminating tag and hands each tag to the matching setter. Fields already set
     * on this instance stay unless the input carries them again, and a field seen twice keeps the
     * later value because each setter overwrites.
     */
    public PageInfo mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          // Tag 0 ends parsing and returns this instance with whatever fields were read so far.
          case 0: return this;
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type, matching the
          // string title; tag 18 below is field 2 built the same way.
          case 10: {
            setTitle(input.g());
            break;
          }
          case 18: {
            setUrl(input.g());
            break;
          }
          // Tag 24 is (3 << 3) | 0, field 3 as a varint; 32 and 48 follow the same rule for fields
          // 4 and 6, and 40 is field 5, the bool.
          case 24: {
            setCreatedAt(input.c());
            break;
          }
          case 32: {
            setUpdatedAt(input.c());
            break;
          }
          case 40: {
            setPublished(input.f());
            break;
          }
          case 48: {
            setPageNumber(input.e());
            break;
          }
          // Any other tag, including a known field number with an unexpected wire type such as 11
          // for field 1, is passed with the input to the inherited a(act, int); a false result
          // stops parsing and returns this, while a true result continues the loop.
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh PageInfo, passes body to the inherited a(byte[]) and casts its afw result
     * back to PageInfo; because it starts from an empty instance, only fields present in body end
     * up set.
     */
    public static PageInfo parseFrom(byte[] body) {
      return (PageInfo) new PageInfo().a(body);
    }
  }

  /**
   * Holds a single optional bytes field, value, stored as an abs.
   */
  public static final class BytesMessage
      extends afw {
    // optional bytes value = 1;
    private boolean hasValue;
    /**
     * Starts as abs.a, which getValue returns while hasValue is false; setValue takes any
     * reference without a null check, unlike the setters for embedded Options.
     */
    private abs value = abs.a;
    public boolean hasValue() { return hasValue; }
    public abs getValue() { return value; }
    public BytesMessage setValue(abs v) {
      hasValue = true;
      value = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      // A set value contributes adu.b(1, value) and an unset one contributes nothing, so the size
      // is either 0 or that single term.
      if (hasValue()) size += adu.b(1, getValue());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasValue()) output.a(1, getValue());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public BytesMessage mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          // Tag 10 is field 1 with wire type 2; the result of input.h() replaces any earlier value
          // rather than adding to it.
          case 10: {
            setValue(input.h());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static BytesMessage parseFrom(byte[] body) {
      return (BytesMessage) new BytesMessage().a(body);
    }
  }

  /**
   * Pairs a bytes value at field 1 with an optional embedded Options message at field 2.
   */
  public static final class WrappedBytes
      extends afw {
    // optional bytes value = 1;
    private boolean hasValue;
    private abs value = abs.a;
    public boolean hasValue() { return hasValue; }
    public abs getValue() { return value; }
    public WrappedBytes setValue(abs v) {
      hasValue = true;
      value = v;
      return this;
    }

    // optional Options nested = 2;
    private boolean hasNested;
    /**
     * Stays null until setNested runs, so getNested returns null for an unset field; check
     * hasNested first.
     */
    private Options nested = null;
    public boolean hasNested() { return hasNested; }
    public Options getNested() { return nested; }
    public WrappedBytes setNested(Options v) {
      // Rejecting null before touching the flag keeps hasNested true only alongside a non-null
      // nested, so b() and a(adu) only ever pass a non-null Options to adu.
      if (v == null) throw new NullPointerException();
      hasNested = true;
      nested = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasValue()) size += adu.b(1, getValue());
      if (hasNested()) size += adu.b(2, getNested());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasValue()) output.a(1, getValue());
      if (hasNested()) output.a(2, getNested());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public WrappedBytes mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          case 10: {
            setValue(input.h());
            break;
          }
          // Tag 18 is (2 << 3) | 2. Each occurrence creates a new Options, fills it through
          // input.a(value) and then replaces nested, so a repeated field 2 keeps only the last
          // message instead of merging it into the earlier one.
          case 18: {
            Options value = new Options();
            input.a(value);
            setNested(value);
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static WrappedBytes parseFrom(byte[] body) {
      return (WrappedBytes) new WrappedBytes().a(body);
    }
  }

  /**
   * Three independent strings at fields 1 to 3, all with the empty-string default and flag-driven
   * presence described for PageInfo.title.
   */
  public static final class NamedText
      extends afw {
    // optional string title = 1;
    private boolean hasTitle;
    private String title = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title; }
    public NamedText setTitle(String v) {
      hasTitle = true;
      title = v;
      return this;
    }

    // optional string body = 2;
    private boolean hasBody;
    private String body = "";
    public boolean hasBody() { return hasBody; }
    public String getBody() { return body; }
    public NamedText setBody(String v) {
      hasBody = true;
      body = v;
      return this;
    }

    // optional string label = 3;
    private boolean hasLabel;
    private String label = "";
    public boolean hasLabel() { return hasLabel; }
    public String getLabel() { return label; }
    public NamedText setLabel(String v) {
      hasLabel = true;
      label = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasTitle()) size += adu.b(1, getTitle());
      if (hasBody()) size += adu.b(2, getBody());
      if (hasLabel()) size += adu.b(3, getLabel());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasTitle()) output.a(1, getTitle());
      if (hasBody()) output.a(2, getBody());
      if (hasLabel()) output.a(3, getLabel());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public NamedText mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          case 10: {
            setTitle(input.g());
            break;
          }
          case 18: {
            setBody(input.g());
            break;
          }
          // Tag 26 is (3 << 3) | 2, the label string; the three string fields share wire type 2
          // and differ only in field number.
          case 26: {
            setLabel(input.g());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static NamedText parseFrom(byte[] body) {
      return (NamedText) new NamedText().a(body);
    }
  }

  /**
   * Pairs an int32 at field 1 with a string label at field 2.
   */
  public static final class IntMessage
      extends afw {
    // optional int32 value = 1;
    private boolean hasValue;
    private int value = 0;
    public boolean hasValue() { return hasValue; }
    public int getValue() { return value; }
    public IntMessage setValue(int v) {
      hasValue = true;
      value = v;
      return this;
    }

    // optional string label = 2;
    private boolean hasLabel;
    private String label = "";
    public boolean hasLabel() { return hasLabel; }
    public String getLabel() { return label; }
    public IntMessage setLabel(String v) {
      hasLabel = true;
      label = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      // The int goes through adu.c and the string through adu.b, the same split PageInfo uses for
      // its numeric and text fields.
      if (hasValue()) size += adu.c(1, getValue());
      if (hasLabel()) size += adu.b(2, getLabel());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasValue()) output.a(1, getValue());
      if (hasLabel()) output.a(2, getLabel());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public IntMessage mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          // Tag 8 is (1 << 3) | 0, the varint int32 value; the string label arrives as 18, with
          // wire type 2.
          case 8: {
            setValue(input.e());
            break;
          }
          case 18: {
            setLabel(input.g());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static IntMessage parseFrom(byte[] body) {
      return (IntMessage) new IntMessage().a(body);
    }
  }

  /**
   * Six string fields at numbers 1 to 6. Instances are filled through mergeFrom or the inherited
   * a(act), since this class declares no static parseFrom.
   */
  public static final class Metadata
      extends afw {
    // optional string title = 1;
    private boolean hasTitle;
    private String title = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title; }
    public Metadata setTitle(String v) {
      hasTitle = true;
      title = v;
      return this;
    }

    // optional string author = 2;
    private boolean hasAuthor;
    private String author = "";
    public boolean hasAuthor() { return hasAuthor; }
    public String getAuthor() { return author; }
    public Metadata setAuthor(String v) {
      hasAuthor = true;
      author = v;
      return this;
    }

    // optional string publisher = 3;
    private boolean hasPublisher;
    private String publisher = "";
    public boolean hasPublisher() { return hasPublisher; }
    public String getPublisher() { return publisher; }
    public Metadata setPublisher(String v) {
      hasPublisher = true;
      publisher = v;
      return this;
    }

    // optional string language = 4;
    private boolean hasLanguage;
    private String language = "";
    public boolean hasLanguage() { return hasLanguage; }
    public String getLanguage() { return language; }
    public Metadata setLanguage(String v) {
      hasLanguage = true;
      language = v;
      return this;
    }

    // optional string region = 5;
    private boolean hasRegion;
    private String region = "";
    public boolean hasRegion() { return hasRegion; }
    public String getRegion() { return region; }
    public Metadata setRegion(String v) {
      hasRegion = true;
      region = v;
      return this;
    }

    // optional string category = 6;
    private boolean hasCategory;
    private String category = "";
    public boolean hasCategory() { return hasCategory; }
    public String getCategory() { return category; }
    public Metadata setCategory(String v) {
      hasCategory = true;
      category = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      // Every field is a string, so each present one adds an adu.b term; with all six set the size
      // is the sum of six such terms, and with none set it is 0.
      if (hasTitle()) size += adu.b(1, getTitle());
      if (hasAuthor()) size += adu.b(2, getAuthor());
      if (hasPublisher()) size += adu.b(3, getPublisher());
      if (hasLanguage()) size += adu.b(4, getLanguage());
      if (hasRegion()) size += adu.b(5, getRegion());
      if (hasCategory()) size += adu.b(6, getCategory());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasTitle()) output.a(1, getTitle());
      if (hasAuthor()) output.a(2, getAuthor());
      if (hasPublisher()) output.a(3, getPublisher());
      if (hasLanguage()) output.a(4, getLanguage());
      if (hasRegion()) output.a(5, getRegion());
      if (hasCategory()) output.a(6, getCategory());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Metadata mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          case 10: {
            setTitle(input.g());
            break;
          }
          case 18: {
            setAuthor(input.g());
            break;
          }
          case 26: {
            setPublisher(input.g());
            break;
          }
          case 34: {
            setLanguage(input.g());
            break;
          }
          case 42: {
            setRegion(input.g());
            break;
          }
          // Tags 10, 18, 26, 34, 42 and 50 are fields 1 to 6, each with wire type 2, that is 8
          // times the field number plus 2; for category, 8 * 6 + 2 = 50.
          case 50: {
            setCategory(input.g());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

  }

  /**
   * A bool flag at field 1 followed by three strings: name, key and value.
   */
  public static final class Settings
      extends afw {
    // optional bool enabled = 1;
    private boolean hasEnabled;
    private boolean enabled = false;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean isEnabled() { return enabled; }
    public Settings setEnabled(boolean v) {
      hasEnabled = true;
      enabled = v;
      return this;
    }

    // optional string name = 2;
    private boolean hasName;
    private String name = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name; }
    public Settings setName(String v) {
      hasName = true;
      name = v;
      return this;
    }

    // optional string key = 3;
    private boolean hasKey;
    private String key = "";
    public boolean hasKey() { return hasKey; }
    public String getKey() { return key; }
    public Settings setKey(String v) {
      hasKey = true;
      key = v;
      return this;
    }

    // optional string value = 4;
    private boolean hasValue;
    /**
     * value here is a String, unlike the abs-typed value in BytesMessage and WrappedBytes, so
     * setValue takes different argument types across these classes.
     */
    private String value = "";
    public boolean hasValue() { return hasValue; }
    public String getValue() { return value; }
    public Settings setValue(String v) {
      hasValue = true;
      value = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasEnabled()) size += adu.b(1, isEnabled());
      if (hasName()) size += adu.b(2, getName());
      if (hasKey()) size += adu.b(3, getKey());
      if (hasValue()) size += adu.b(4, getValue());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasEnabled()) output.a(1, isEnabled());
      if (hasName()) output.a(2, getName());
      if (hasKey()) output.a(3, getKey());
      if (hasValue()) output.a(4, getValue());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Settings mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          // Tag 8 is field 1 as a varint; the bool comes from input.f(), the same call PageInfo
          // uses for published and Options uses for enabled.
          case 8: {
            setEnabled(input.f());
            break;
          }
          case 18: {
            setName(input.g());
            break;
          }
          case 26: {
            setKey(input.g());
            break;
          }
          case 34: {
            setValue(input.g());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static Settings parseFrom(byte[] body) {
      return (Settings) new Settings().a(body);
    }
  }

  /**
   * Name and mimeType strings plus an embedded Options at field 3.
   */
  public static final class Attachment
      extends afw {
    // optional string name = 1;
    private boolean hasName;
    private String name = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name; }
    public Attachment setName(String v) {
      hasName = true;
      name = v;
      return this;
    }

    // optional string mimeType = 2;
    private boolean hasMimeType;
    private String mimeType = "";
    public boolean hasMimeType() { return hasMimeType; }
    public String getMimeType() { return mimeType; }
    public Attachment setMimeType(String v) {
      hasMimeType = true;
      mimeType = v;
      return this;
    }

    // optional Options content = 3;
    private boolean hasContent;
    private Options content = null;
    public boolean hasContent() { return hasContent; }
    public Options getContent() { return content; }
    public Attachment setContent(Options v) {
      // Rejects null the same way WrappedBytes.setNested does, keeping hasContent true only
      // alongside a non-null content.
      if (v == null) throw new NullPointerException();
      hasContent = true;
      content = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasName()) size += adu.b(1, getName());
      if (hasMimeType()) size += adu.b(2, getMimeType());
      if (hasContent()) size += adu.b(3, getContent());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasName()) output.a(1, getName());
      if (hasMimeType()) output.a(2, getMimeType());
      if (hasContent()) output.a(3, getContent());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Attachment mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          case 10: {
            setName(input.g());
            break;
          }
          case 18: {
            setMimeType(input.g());
            break;
          }
          // Tag 26 is (3 << 3) | 2; as in WrappedBytes, each occurrence yields a new Options that
          // replaces content, so only the last field 3 survives.
          case 26: {
            Options value = new Options();
            input.a(value);
            setContent(value);
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    public static Attachment parseFrom(byte[] body) {
      return (Attachment) new Attachment().a(body);
    }
  }

  /**
   * Ten fields: an int at 1, strings at 2, 3, 4, 6, 7 and 8, int32 values at 5 and 10, and an
   * embedded Options at 9.
   */
  public static final class Record
      extends afw {
    // number = 1;
    private boolean hasNumber;
    private int number = 0;
    public boolean hasNumber() { return hasNumber; }
    public int getNumber() { return number; }
    public Record setNumber(int v) {
      hasNumber = true;
      number = v;
      return this;
    }

    // optional string name = 2;
    private boolean hasName;
    private String name = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name; }
    public Record setName(String v) {
      hasName = true;
      name = v;
      return this;
    }

    // optional string description = 3;
    private boolean hasDescription;
    private String description = "";
    public boolean hasDescription() { return hasDescription; }
    public String getDescription() { return description; }
    public Record setDescription(String v) {
      hasDescription = true;
      description = v;
      return this;
    }

    // optional string url = 4;
    private boolean hasUrl;
    private String url = "";
    public boolean hasUrl() { return hasUrl; }
    public String getUrl() { return url; }
    public Record setUrl(String v) {
      hasUrl = true;
      url = v;
      return this;
    }

    // optional int32 rank = 5;
    private boolean hasRank;
    private int rank = 0;
    public boolean hasRank() { return hasRank; }
    public int getRank() { return rank; }
    public Record setRank(int v) {
      hasRank = true;
      rank = v;
      return this;
    }

    // optional string note = 6;
    private boolean hasNote;
    private String note = "";
    public boolean hasNote() { return hasNote; }
    public String getNote() { return note; }
    public Record setNote(String v) {
      hasNote = true;
      note = v;
      return this;
    }

    // optional string summary = 7;
    private boolean hasSummary;
    private String summary = "";
    public boolean hasSummary() { return hasSummary; }
    public String getSummary() { return summary; }
    public Record setSummary(String v) {
      hasSummary = true;
      summary = v;
      return this;
    }

    // optional string extra = 8;
    private boolean hasExtra;
    private String extra = "";
    public boolean hasExtra() { return hasExtra; }
    public String getExtra() { return extra; }
    public Record setExtra(String v) {
      hasExtra = true;
      extra = v;
      return this;
    }

    // optional Options detail = 9;
    private boolean hasDetail;
    private Options detail = null;
    public boolean hasDetail() { return hasDetail; }
    public Options getDetail() { return detail; }
    public Record setDetail(Options v) {
      if (v == null) throw new NullPointerException();
      hasDetail = true;
      detail = v;
      return this;
    }

    // optional int32 count = 10;
    private boolean hasCount;
    private int count = 0;
    public boolean hasCount() { return hasCount; }
    public int getCount() { return count; }
    public Record setCount(int v) {
      hasCount = true;
      count = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      // number goes through its own trio of calls (adu.d for size, output.b for writing, input.i
      // for reading) instead of the adu.c, output.a and input.e trio used for rank and count; all
      // three must change together if its encoding changes.
      if (hasNumber()) size += adu.d(1, getNumber());
      if (hasName()) size += adu.b(2, getName());
      if (hasDescription()) size += adu.b(3, getDescription());
      if (hasUrl()) size += adu.b(4, getUrl());
      if (hasRank()) size += adu.c(5, getRank());
      if (hasNote()) size += adu.b(6, getNote());
      if (hasSummary()) size += adu.b(7, getSummary());
      if (hasExtra()) size += adu.b(8, getExtra());
      // The detail term is added only while hasDetail is true, and setDetail ties that flag to a
      // non-null Options.
      if (hasDetail()) size += adu.b(9, getDetail());
      if (hasCount()) size += adu.c(10, getCount());
      memoizedSize = size;
      return size;
    }

    /**
     * Writes fields 1 through 10 in ascending order, the same order b() sums them in.
     */
    @Override
    public void a(adu output) throws IOException {
      if (hasNumber()) output.b(1, getNumber());
      if (hasName()) output.a(2, getName());
      if (hasDescription()) output.a(3, getDescription());
      if (hasUrl()) output.a(4, getUrl());
      if (hasRank()) output.a(5, getRank());
      if (hasNote()) output.a(6, getNote());
      if (hasSummary()) output.a(7, getSummary());
      if (hasExtra()) output.a(8, getExtra());
      if (hasDetail()) output.a(9, getDetail());
      if (hasCount()) output.a(10, getCount());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Record mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        // The case labels aren't in field order (74 comes before 26 here). This has no effect
        // because a switch matches by value, so a new field's tag can go anywhere in this switch.
        switch (tag) {
          case 0: return this;
          case 8: {
            setNumber(input.i());
            break;
          }
          case 18: {
            setName(input.g());
            break;
          }
          // Tag 74 is (9 << 3) | 2, the embedded detail; each occurrence gets a new Options that
          // replaces any earlier one.
          case 74: {
            Options value = new Options();
            input.a(value);
            setDetail(value);
            break;
          }
          case 26: {
            setDescription(input.g());
            break;
          }
          case 34: {
            setUrl(input.g());
            break;
          }
          case 40: {
            setRank(input.e());
            break;
          }
          case 50: {
            setNote(input.g());
            break;
          }
          case 58: {
            setSummary(input.g());
            break;
          }
          case 66: {
            setExtra(input.g());
            break;
          }
          // Tag 80 is (10 << 3) | 0, count as a varint; fields 5 and 10 both come through
          // input.e().
          case 80: {
            setCount(input.e());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

  }

  /**
   * Event with eleven fields, the most of any class here; priority is the only numeric field with
   * a non-zero default, and code is the only field with a clear method.
   */
  public static final class Event
      extends afw {
    // optional int32 eventType = 1;
    private boolean hasEventType;
    private int eventType = 0;
    public boolean hasEventType() { return hasEventType; }
    public int getEventType() { return eventType; }
    public Event setEventType(int v) {
      hasEventType = true;
      eventType = v;
      return this;
    }

    // timestamp = 2;
    private boolean hasTimestamp;
    /**
     * Like Record.number, timestamp uses a separate trio: adu.d for size, output.b for writing and
     * input.d for reading, while the int32 fields use adu.c, output.a and input.e.
     */
    private long timestamp = 0L;
    public boolean hasTimestamp() { return hasTimestamp; }
    public long getTimestamp() { return timestamp; }
    public Event setTimestamp(long v) {
      hasTimestamp = true;
      timestamp = v;
      return this;
    }

    // optional string source = 3;
    private boolean hasSource;
    private String source = "";
    public boolean hasSource() { return hasSource; }
    public String getSource() { return source; }
    public Event setSource(String v) {
      hasSource = true;
      source = v;
      return this;
    }

    // optional string target = 4;
    private boolean hasTarget;
    private String target = "";
    public boolean hasTarget() { return hasTarget; }
    public String getTarget() { return target; }
    public Event setTarget(String v) {
      hasTarget = true;
      target = v;
      return this;
    }

    // optional string message = 5;
    private boolean hasMessage;
    private String message = "";
    public boolean hasMessage() { return hasMessage; }
    public String getMessage() { return message; }
    public Event setMessage(String v) {
      hasMessage = true;
      message = v;
      return this;
    }

    // optional string code = 6;
    private boolean hasCode;
    private String code = "";
    public boolean hasCode() { return hasCode; }
    public String getCode() { return code; }
    public Event setCode(String v) {
      hasCode = true;
      code = v;
      return this;
    }
    /**
     * Clears the flag and restores "" together, so afterwards hasCode is false, getCode returns ""
     * and field 6 is left out of both b() and a(adu).
     */
    public Event clearCode() {
      hasCode = false;
      code = "";
      return this;
    }

    // optional string trace = 7;
    private boolean hasTrace;
    private String trace = "";
    public boolean hasTrace() { return hasTrace; }
    public String getTrace() { return trace; }
    public Event setTrace(String v) {
      hasTrace = true;
      trace = v;
      return this;
    }

    // optional int32 priority = 8 [default = 1];
    private boolean hasPriority;
    /**
     * Defaults to 1, so getPriority returns 1 for an unset field; because output follows
     * hasPriority, a priority set explicitly to 1 is encoded while the default 1 is not.
     */
    private int priority = 1;
    public boolean hasPriority() { return hasPriority; }
    public int getPriority() { return priority; }
    public Event setPriority(int v) {
      hasPriority = true;
      priority = v;
      return this;
    }

    // optional int32 retries = 9;
    private boolean hasRetries;
    private int retries = 0;
    public boolean hasRetries() { return hasRetries; }
    public int getRetries() { return retries; }
    public Event setRetries(int v) {
      hasRetries = true;
      retries = v;
      return this;
    }

    // optional int32 duration = 10;
    private boolean hasDuration;
    private int duration = 0;
    public boolean hasDuration() { return hasDuration; }
    public int getDuration() { return duration; }
    public Event setDuration(int v) {
      hasDuration = true;
      duration = v;
      return this;
    }

    // optional string tag = 11;
    private boolean hasTag;
    private String tag = "";
    public boolean hasTag() { return hasTag; }
    public String getTag() { return tag; }
    public Event setTag(String v) {
      hasTag = true;
      tag = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasEventType()) size += adu.c(1, getEventType());
      if (hasTimestamp()) size += adu.d(2, getTimestamp());
      if (hasSource()) size += adu.b(3, getSource());
      if (hasTarget()) size += adu.b(4, getTarget());
      if (hasMessage()) size += adu.b(5, getMessage());
      if (hasCode()) size += adu.b(6, getCode());
      if (hasTrace()) size += adu.b(7, getTrace());
      if (hasPriority()) size += adu.c(8, getPriority());
      if (hasRetries()) size += adu.c(9, getRetries());
      if (hasDuration()) size += adu.c(10, getDuration());
      if (hasTag()) size += adu.b(11, getTag());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasEventType()) output.a(1, getEventType());
      if (hasTimestamp()) output.b(2, getTimestamp());
      if (hasSource()) output.a(3, getSource());
      if (hasTarget()) output.a(4, getTarget());
      if (hasMessage()) output.a(5, getMessage());
      if (hasCode()) output.a(6, getCode());
      if (hasTrace()) output.a(7, getTrace());
      if (hasPriority()) output.a(8, getPriority());
      if (hasRetries()) output.a(9, getRetries());
      if (hasDuration()) output.a(10, getDuration());
      if (hasTag()) output.a(11, getTag());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Event mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        // Cases 42 and 34 appear in swapped order and 90 precedes 80, which has no effect since a
        // switch matches by value; 42 is field 5, message, and 34 is field 4, target.
        switch (tag) {
          case 0: return this;
          case 8: {
            setEventType(input.e());
            break;
          }
          // Tag 16 is (2 << 3) | 0, the varint timestamp.
          case 16: {
            setTimestamp(input.d());
            break;
          }
          case 26: {
            setSource(input.g());
            break;
          }
          case 42: {
            setMessage(input.g());
            break;
          }
          case 34: {
            setTarget(input.g());
            break;
          }
          case 50: {
            setCode(input.g());
            break;
          }
          case 58: {
            setTrace(input.g());
            break;
          }
          case 64: {
            setPriority(input.e());
            break;
          }
          case 72: {
            setRetries(input.e());
            break;
          }
          // Tag 90 is (11 << 3) | 2, the string tag field; the local int named tag in this loop
          // hides the field, so setTag writes the field while the switch reads the local.
          case 90: {
            setTag(input.g());
            break;
          }
          case 80: {
            setDuration(input.e());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

  }

  /**
   * A bool and three int32 values at field numbers 1, 3, 4 and 5; number 2 isn't used, so an input
   * tag for it, such as 16, falls to the default branch.
   */
  public static final class Options
      extends afw {
    // optional bool enabled = 1;
    private boolean hasEnabled;
    private boolean enabled = false;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean isEnabled() { return enabled; }
    public Options setEnabled(boolean v) {
      hasEnabled = true;
      enabled = v;
      return this;
    }

    // optional int32 level = 3;
    private boolean hasLevel;
    private int level = 0;
    public boolean hasLevel() { return hasLevel; }
    public int getLevel() { return level; }
    public Options setLevel(int v) {
      hasLevel = true;
      level = v;
      return this;
    }

    // optional int32 limit = 4;
    private boolean hasLimit;
    private int limit = 0;
    public boolean hasLimit() { return hasLimit; }
    public int getLimit() { return limit; }
    public Options setLimit(int v) {
      hasLimit = true;
      limit = v;
      return this;
    }

    // optional int32 offset = 5;
    private boolean hasOffset;
    private int offset = 0;
    public boolean hasOffset() { return hasOffset; }
    public int getOffset() { return offset; }
    public Options setOffset(int v) {
      hasOffset = true;
      offset = v;
      return this;
    }

    private int memoizedSize = -1;
    @Override
    public int a() {
      if (memoizedSize < 0) b();
      return memoizedSize;
    }

    @Override
    public int b() {
      int size = 0;
      if (hasEnabled()) size += adu.b(1, isEnabled());
      // Field numbers 3, 4 and 5 are passed to adu.c as they are, and nothing is added for the
      // unused number 2.
      if (hasLevel()) size += adu.c(3, getLevel());
      if (hasLimit()) size += adu.c(4, getLimit());
      if (hasOffset()) size += adu.c(5, getOffset());
      memoizedSize = size;
      return size;
    }

    @Override
    public void a(adu output) throws IOException {
      if (hasEnabled()) output.a(1, isEnabled());
      if (hasLevel()) output.a(3, getLevel());
      if (hasLimit()) output.a(4, getLimit());
      if (hasOffset()) output.a(5, getOffset());
    }

    @Override
    public afw a(act input) {
      return mergeFrom(input);
    }

    public Options mergeFrom(act input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0: return this;
          case 8: {
            setEnabled(input.f());
            break;
          }
          // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints, 8 times the field number; tag 8
          // above is the bool at field 1.
          case 24: {
            setLevel(input.e());
            break;
          }
          case 32: {
            setLimit(input.e());
            break;
          }
          case 40: {
            setOffset(input.e());
            break;
          }
          default: {
            if (!a(input, tag)) return this;
            break;
          }
        }
      }
    }

    /**
     * Serves callers holding raw bytes; an Options nested in another message doesn't pass through
     * here, because that message's mergeFrom builds the instance itself and hands it to
     * input.a(value).
     */
    public static Options parseFrom(byte[] body) {
      return (Options) new Options().a(body);
    }
  }


}
