/*
 * Shows the signed-in user's profile as a list of rows and opens an editor for whichever row is
 * tapped. setUserInfo reads each value from UserUtil.user() and writes either the value or a
 * prompt into the row's TextView. onClick sets a numeric position (0 to 28) and the interrupt flag
 * on the host EditInfoActivity, then opens the editor: a routed screen started for a result, or a
 * picker on the activity. check(position) maps those same positions to completeness tests. Six of
 * those tests only return flags that setUserInfo sets while building the hobby texts, so check
 * reports stale values until setUserInfo has run against the current data.
 */
package com.selrono.app.xtt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.EditInfoActivity;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.network.model.SelectHobby;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Suppresses the lint rule that fragments need a public no-argument constructor, because the only
 * constructor here takes the host activity.
 */
@SuppressLint("ValidFragment")
public class EditInfoPersonFragment extends BaseFragment {

    /**
     * Host activity from the constructor. It is the Glide transform's context, the target that
     * receives every routed screen's result, and the holder of the shared person index and
     * interrupt flag.
     */
    private EditInfoActivity activity;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_workaddress)
    TextView tv_workaddress;
    @BindView(R.id.tv_homeaddress)
    TextView tv_homeaddress;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_marriage)
    TextView tv_marriage;
    @BindView(R.id.tv_marrytime)
    TextView tv_marrytime;
    @BindView(R.id.tv_kid)
    TextView tv_kid;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.tv_pet)
    TextView tv_pet;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;
    @BindView(R.id.tv_sport)
    TextView tv_sport;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.tv_moive)
    TextView tv_moive;
    @BindView(R.id.tv_book)
    TextView tv_book;
    @BindView(R.id.tv_footmark)
    TextView tv_footmark;
    /**
     * The school row and the divider view below it are hidden and shown together, depending on the
     * education type.
     */
    @BindView(R.id.ll_school)
    LinearLayout ll_school;
    @BindView(R.id.view_school)
    View view_school;


    /**
     * Created in onCreateView and used only for the delayed post in setUserInfo. A call with
     * showed true therefore needs the view to have been created first.
     */
    private Handler handler;

    /**
     * Keeps the activity reference so that clicks and checks can report back to the host that
     * built this fragment.
     */
    public EditInfoPersonFragment(EditInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    protected int getLayoutId() {
        // The layout whose views the @BindView fields and @OnClick row ids refer to.
        return R.layout.fragment_oplike_person;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the annotated fields to the view the base class returned. Without this, every
        // TextView used by setUserInfo would be null.
        ButterKnife.bind(this,view);

        handler=new Handler();
        return view;
    }

    @Override
    protected void initView() {
        // Passes showed false, so the first fill only writes text and posts no completeness check
        // to the activity.
        setUserInfo(false,0);
    }

    /**
     * Refreshes every row from the current UserUtil.user() data. When showed is true, it also
     * reports check(index) to the activity afterwards. Each blank or zero value gets a prompt
     * string instead of the value.
     */
    public void setUserInfo(boolean showed, final int index) {

        // Rounds the avatar corners with radius 8 and shows a solid AppUtil.getColor() placeholder
        // until the face image has loaded.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(activity,8)).placeholder(new ColorDrawable(AppUtil.getColor()));
        Glide.with(this).load(UserUtil.user().getUser().getFace()).apply(requestOptions).into(img_head);

        // Album text has three cases. A null or empty list gets the prompt. Exactly 6 photos shows
        // the uploaded label with no count. Any other size shows the count; for example, 4 photos
        // gives the label, then 4, then the unit character.
        if(UserUtil.user().getPhotoAlbums()==null||UserUtil.user().getPhotoAlbums().size()==0){
            tv_album.setText("上传几张你的优质照片");
        }else{
            if(UserUtil.user().getPhotoAlbums().size()==6){
                tv_album.setText("已上传");
            }else{
                tv_album.setText("已上传"+UserUtil.user().getPhotoAlbums().size()+"张");
            }
        }

        // A height of 0 counts as unset, matching checkHeight's > 0 test. Otherwise the number
        // gets a "cm" suffix, so 172 becomes "172cm".
        if(UserUtil.user().getUser().getHeight()==0) {
            tv_height.setText("请填写身高");
        }else{
            tv_height.setText(UserUtil.user().getUser().getHeight()+"cm");
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getShapeDesc())) {
            tv_shape.setText("请填写体型");
        }else{
            tv_shape.setText(UserUtil.user().getUserDetail().getShapeDesc());
        }

        // The name is written as is with no blank prompt, which fits checkNickName always
        // returning true.
        tv_name.setText(UserUtil.user().getUser().getUserName());

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getSign())) {
            tv_intro.setText("请填写个人介绍");
        }else{
            tv_intro.setText(UserUtil.user().getUserDetail().getSign());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getWechatNumber())) {
            tv_wechat.setText("请填写微信号");
        }else{
            tv_wechat.setText(UserUtil.user().getUserDetail().getWechatNumber());
        }

        if(StringUtil.isBlank(UserUtil.user().getUser().getBirthDate())) {
            tv_birth.setText("请填写生日");
        }else{
            tv_birth.setText(UserUtil.user().getUser().getBirthDate());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getWorkAddress())) {
            tv_workaddress.setText("请填写工作地址");
        }else{
            // Splits on commas. One part is shown alone, and two parts are joined with a middle
            // dot ("A,B" becomes "A·B"). Three parts drop the first one: "A,B,C" becomes "B·C".
            String[] address = UserUtil.user().getUserDetail().getWorkAddress().split(",");
            switch (address.length){
                case 1:
                    tv_workaddress.setText(address[0]);
                    break;
                case 2:
                    tv_workaddress.setText(address[0]+"·"+address[1]);
                    break;
                case 3:
                    tv_workaddress.setText(address[1]+"·"+address[2]);
                    break;
            }
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getNativePlace())) {
            tv_homeaddress.setText("请填写籍贯");
        }else{
            // Same splitting rule as the work address. For example, a native place of "P,C,D"
            // shows as "C·D".
            String[] address = UserUtil.user().getUserDetail().getNativePlace().split(",");
            switch (address.length){
                case 1:
                    tv_homeaddress.setText(address[0]);
                    break;
                case 2:
                    tv_homeaddress.setText(address[0]+"·"+address[1]);
                    break;
                case 3:
                    tv_homeaddress.setText(address[1]+"·"+address[2]);
                    break;
            }
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getEducationDesc())) {
            tv_education.setText("请填写学历");
        }else{
            tv_education.setText(UserUtil.user().getUserDetail().getEducationDesc());
        }

        // Education types below 3 hide the school row and its divider. checkSchool treats those
        // same types as complete, so the hidden row never counts as missing.
        if(UserUtil.user().getUserDetail().getEducationType()<3) {
            ll_school.setVisibility(View.GONE);
            view_school.setVisibility(View.GONE);
        }else{
            ll_school.setVisibility(View.VISIBLE);
            view_school.setVisibility(View.VISIBLE);
            // Prefers the graduate school and falls back to the undergraduate school. If both are
            // blank, the check just below replaces the text with the prompt.
            if(StringUtil.isBlank(UserUtil.user().getUserDetail().getGraduateSchool())) {
                tv_school.setText(UserUtil.user().getUserDetail().getUndergraduateSchool());
            }else{
                tv_school.setText(UserUtil.user().getUserDetail().getGraduateSchool());
            }
            if(StringUtil.isBlank(UserUtil.user().getUserDetail().getGraduateSchool())&&StringUtil.isBlank(UserUtil.user().getUserDetail().getUndergraduateSchool())){
                tv_school.setText("请填写学校");
            }
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getOccupation())){
            tv_work.setText("请填写职业");
        }else{
            // For an occupation stored as "category,job", the second part is shown; a value with
            // no comma is shown whole. For example, "IT,Engineer" shows "Engineer".
            String[] work = UserUtil.user().getUserDetail().getOccupation().split(",");
            tv_work.setText(work.length>1?work[1]:work[0]);
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getCorporateName())) {
            tv_company.setText("请填写公司");
        }else{
            tv_company.setText(UserUtil.user().getUserDetail().getCorporateName());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getIncomeDesc())) {
            tv_salary.setText("请填写月收入");
        }else{
            tv_salary.setText(UserUtil.user().getUserDetail().getIncomeDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getHouseDesc())) {
            tv_house.setText("请填写房产情况");
        }else{
            tv_house.setText(UserUtil.user().getUserDetail().getHouseDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getVehicleDesc())) {
            tv_car.setText("请填写车产情况");
        }else{
            tv_car.setText(UserUtil.user().getUserDetail().getVehicleDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getMaritalDesc())) {
            tv_marriage.setText("请填写婚姻状况");
        }else{
            tv_marriage.setText(UserUtil.user().getUserDetail().getMaritalDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getPlanMarryDateDesc())) {
            tv_marrytime.setText("请填写计划结婚时间");
        }else{
            tv_marrytime.setText(UserUtil.user().getUserDetail().getPlanMarryDateDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getFertilityDesc())) {
            tv_kid.setText("请填写是否有小孩");
        }else{
            tv_kid.setText(UserUtil.user().getUserDetail().getFertilityDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getSmokeDesc())) {
            tv_smoke.setText("请填写是否抽烟");
        }else{
            tv_smoke.setText(UserUtil.user().getUserDetail().getSmokeDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getAlcoholDesc())) {
            tv_drink.setText("请填写是否饮酒");
        }else{
            tv_drink.setText(UserUtil.user().getUserDetail().getAlcoholDesc());
        }

        if(StringUtil.isBlank(UserUtil.user().getUserDetail().getPetDesc())) {
            tv_pet.setText("请填写宠物类型");
        }else{
            tv_pet.setText(UserUtil.user().getUserDetail().getPetDesc());
        }

        // Group key 1 of the hobby map holds the general hobbies. Each entry whose selected value
        // is 1 is appended with a trailing space, so two picks "a" and "b" give "a b ".
        StringBuilder hobby = new StringBuilder();
        ArrayList<SelectHobby> hobbys = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 1);
        for (int i = 0; i < hobbys.size(); i++) {
            if (hobbys.get(i).getSelected()==1) {
                hobby.append(hobbys.get(i).getName() + " ");
            }
        }

        // A non-empty builder always ends in a space, so cutting one character is safe; "a b "
        // becomes "a b". The flag set here is the only value checkHobby returns.
        if(hobby.length()>0){
            this.hobby=true;
            tv_hobby.setText(hobby.toString().substring(0, hobby.toString().length() - 1));
        }else{
            this.hobby=false;
            tv_hobby.setText("我的爱好");
        }

        StringBuilder sport = new StringBuilder();
        // Key 2 is the sport group. It is built the same way and sets the sport flag that
        // checkSport returns.
        ArrayList<SelectHobby> sports = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 2);
        for (int i = 0; i < sports.size(); i++) {
            if (sports.get(i).getSelected()==1) {
                sport.append(sports.get(i).getName() + " ");
            }
        }

        if(sport.length()>0){
            this.sport=true;
            tv_sport.setText(sport.toString().substring(0, sport.toString().length() - 1));
        }else{
            this.sport=false;
            tv_sport.setText("我喜欢的运动");
        }

        StringBuilder music = new StringBuilder();
        // Key 3 is the music group, which feeds the music flag read by checkMusic.
        ArrayList<SelectHobby> musics = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 3);
        for (int i = 0; i < musics.size(); i++) {
            if (musics.get(i).getSelected()==1) {
                music.append(musics.get(i).getName() + " ");
            }
        }

        if(music.length()>0){
            this.music=true;
            tv_music.setText(music.toString().substring(0, music.toString().length() - 1));
        }else{
            this.music=false;
            tv_music.setText("我喜欢的音乐");
        }

        StringBuilder moive = new StringBuilder();
        // Key 4 is the movie group, which feeds the moive flag read by checkMoive.
        ArrayList<SelectHobby> moives = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 4);
        for (int i = 0; i < moives.size(); i++) {
            if (moives.get(i).getSelected()==1) {
                moive.append(moives.get(i).getName() + " ");
            }
        }

        if(moive.length()>0){
            this.moive=true;
            tv_moive.setText(moive.toString().substring(0, moive.toString().length() - 1));
        }else{
            this.moive=false;
            tv_moive.setText("我喜欢的电影");
        }

        StringBuilder book = new StringBuilder();
        // Key 5 is the book group, which feeds the book flag read by checkBook.
        ArrayList<SelectHobby> books = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 5);
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getSelected()==1) {
                book.append(books.get(i).getName() + " ");
            }
        }

        if(book.length()>0){
            this.book=true;
            tv_book.setText(book.toString().substring(0, book.toString().length() - 1));
        }else{
            this.book=false;
            tv_book.setText("我喜欢的书籍");
        }

        StringBuilder footmark = new StringBuilder();
        // Key 6 is the footmark group, which feeds the footmark flag read by checkFootMark.
        ArrayList<SelectHobby> footmarks = UserUtil.user().getUserDetail().getHobbyMap().get((byte) 6);
        for (int i = 0; i < footmarks.size(); i++) {
            if (footmarks.get(i).getSelected()==1) {
                footmark.append(footmarks.get(i).getName() + " ");
            }
        }

        if(footmark.length()>0){
            this.footmark=true;
            tv_footmark.setText(footmark.toString().substring(0, footmark.toString().length() - 1));
        }else{
            this.footmark=false;
            tv_footmark.setText("我去过的地方");
        }

        // When showed is true, check(index) runs 300 ms later on the handler, after every field
        // and flag above has been refreshed, and its result goes to activity.setCheckPerson.
        if(showed){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setCheckPerson(check(index));
                }
            },300);
        }

    }

    /**
     * Handles a tap on any row, as long as the activity's interrupt flag is not set. It records
     * the row's position on the activity and opens that row's editor.
     */
    @OnClick({R.id.ll_album, R.id.ll_birth, R.id.ll_book, R.id.ll_car, R.id.ll_company, R.id.ll_drink, R.id.ll_education, R.id.ll_footmark, R.id.ll_head, R.id.ll_height, R.id.ll_hobby, R.id.ll_homeaddress, R.id.ll_house, R.id.ll_intro, R.id.ll_kid, R.id.ll_marrige, R.id.ll_marrytime, R.id.ll_moive, R.id.ll_music, R.id.ll_name, R.id.ll_pet, R.id.ll_salary, R.id.ll_school, R.id.ll_shape, R.id.ll_smoke, R.id.ll_sport, R.id.ll_wechat, R.id.ll_work, R.id.ll_workaddress})
    public void onClick(View view) {
        // While the activity reports the interrupt flag as set, taps are ignored, so a second
        // editor cannot open on top of the first.
        if (activity.getPersonInterrupu()) {
            return;
        }
        // Set before the editor opens, so further taps are blocked until the activity clears it
        // again.
        activity.setPersonInterrupt(true);
        // Each index passed to setCurrentPersonIndex equals the case number in check() that tests
        // the same field. For example, the car row stores 16, and check(16) runs checkCar.
        switch (view.getId()) {
            case R.id.ll_album://相册
                activity.setCurrentPersonIndex(3);
                showAlbum(false);
                break;
            case R.id.ll_birth://生日
                activity.setCurrentPersonIndex(7);
                // Birth, head photo, locations and work are opened by the activity itself rather
                // than by a method of this fragment.
                activity.showBirth();
                break;
            case R.id.ll_book://书籍
                activity.setCurrentPersonIndex(27);
                showBook(false);
                break;
            case R.id.ll_car://车产
                activity.setCurrentPersonIndex(16);
                showCar(false);
                break;
            case R.id.ll_company://公司
                activity.setCurrentPersonIndex(13);
                showCompany(false);
                break;
            case R.id.ll_drink://喝酒
                activity.setCurrentPersonIndex(21);
                showDrink(false);
                break;
            case R.id.ll_education://学历
                activity.setCurrentPersonIndex(10);
                showEducation(false);
                break;
            case R.id.ll_footmark://足迹
                activity.setCurrentPersonIndex(28);
                showFoot(false);
                break;
            case R.id.ll_head://头像
                activity.setCurrentPersonIndex(0);
                activity.showTakePhoto();
                break;
            case R.id.ll_height://身高
                activity.setCurrentPersonIndex(1);
                showHeight(false);
                break;
            case R.id.ll_hobby://爱好
                activity.setCurrentPersonIndex(23);
                showHobby(false);
                break;
            case R.id.ll_homeaddress://家乡
                activity.setCurrentPersonIndex(9);
                // Location mode 2 is used for the home address; the work address row below uses
                // mode 1.
                activity.showLocation(2);
                break;
            case R.id.ll_house://房产
                activity.setCurrentPersonIndex(15);
                showHouse(false);
                break;
            case R.id.ll_intro://介绍
                activity.setCurrentPersonIndex(5);
                showIntro(false);
                break;
            case R.id.ll_kid://小孩
                activity.setCurrentPersonIndex(18);
                showKid(false);
                break;
            case R.id.ll_marrige://婚姻
                activity.setCurrentPersonIndex(17);
                showMarry(false);
                break;
            case R.id.ll_marrytime://结婚时间
                activity.setCurrentPersonIndex(19);
                showMarryTime(false);
                break;
            case R.id.ll_moive://电影
                activity.setCurrentPersonIndex(26);
                showMoive(false);
                break;
            case R.id.ll_music://音乐
                activity.setCurrentPersonIndex(25);
                showMusic(false);
                break;
            case R.id.ll_name://昵称
                activity.setCurrentPersonIndex(4);
                showName(false);
                break;
            case R.id.ll_pet://宠物
                activity.setCurrentPersonIndex(22);
                showPet(false);
                break;
            case R.id.ll_salary://工资
                activity.setCurrentPersonIndex(14);
                showSalary(false);
                break;
            case R.id.ll_school://学校
                activity.setCurrentPersonIndex(11);
                showSchool(false);
                break;
            case R.id.ll_shape://体型
                activity.setCurrentPersonIndex(2);
                showShape(false);
                break;
            case R.id.ll_smoke://抽烟
                activity.setCurrentPersonIndex(20);
                showSmoke(false);
                break;
            case R.id.ll_sport://运动
                activity.setCurrentPersonIndex(24);
                showSport(false);
                break;
            case R.id.ll_wechat://微信
                activity.setCurrentPersonIndex(6);
                showWechat(false);
                break;
            case R.id.ll_work://职业
                activity.setCurrentPersonIndex(12);
                activity.showWork();
                break;
            case R.id.ll_workaddress://工作地址
                activity.setCurrentPersonIndex(8);
                activity.showLocation(1);
                break;
        }
    }
    /**相册*/
    public void showAlbum(boolean showed) {
        // A true showed makes this method do nothing. onClick always passes false; the same
        // pattern guards most show methods below.
        if(showed){
            return;
        }
        // Starts the album editor for a result with request code 3. The CLEAR_TOP and SINGLE_TOP
        // flags reuse an existing instance of that screen instead of stacking a new copy.
        ARouter.getInstance().build("/app/editalbum").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,3);
    }
    /**体型*/
    public void showShape(boolean showed) {
        if(showed){
            return;
        }
        // The options are copied into a new list so the configured list is not handed to
        // showSingle directly.
        ArrayList<SelectModel> result = new ArrayList<>();

        // Sex value 1 selects the male shape list; any other value selects the female list.
        if(UserUtil.user().getUser().getSex()==1){
            result.addAll(AppUtil.config().getShapeMaleType());
        }else{
            result.addAll(AppUtil.config().getShapeFemaleType());
        }

        // The key "shapeType" and the current shape type go to the activity's single-choice
        // picker, presumably so it can mark the current choice.
        activity.showSingle(result, "shapeType",UserUtil.user().getUserDetail().getShapeType());
    }
    /**身高*/
    public void showHeight(boolean showed) {
        if(showed){
            return;
        }
        // Passes the current height as the "height" extra, so the editor starts from the stored
        // value; request code 1.
        ARouter.getInstance().build("/app/editheight").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withInt("height",UserUtil.user().getUser().getHeight()).navigation(activity,1);
    }
    /**名字*/
    public void showName(boolean showed) {
        if(showed){
            return;
        }
        // Name editor, with request code 4.
        ARouter.getInstance().build("/app/editname").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,4);
    }
    /**自我介绍*/
    public void showIntro(boolean showed) {
        if(showed){
            return;
        }
        // Introduction editor, with request code 5.
        ARouter.getInstance().build("/app/editintro").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,5);
    }
    /**微信*/
    public void showWechat(boolean showed) {
        if(showed){
            return;
        }
        // WeChat editor, with request code 6.
        ARouter.getInstance().build("/app/wechat").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,6);
    }
    /**婚姻*/
    public void showMarry(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Marital options go to the single-choice picker under the key "maritalType", together
        // with the current type.
        result.addAll(AppUtil.config().getMaritalType());
        activity.showSingle(result, "maritalType",UserUtil.user().getUserDetail().getMaritalType());
    }
    /**收入*/
    public void showSalary(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Income options, under the key "incomeType".
        result.addAll(AppUtil.config().getIncomeType());
        activity.showSingle(result, "incomeType",UserUtil.user().getUserDetail().getIncomeType());
    }
    /**小孩*/
    public void showKid(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Fertility options, under the key "fertilityType".
        result.addAll(AppUtil.config().getFertilityType());
        activity.showSingle(result, "fertilityType",UserUtil.user().getUserDetail().getFertilityType());
    }
    /**结婚时间*/
    public void showMarryTime(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Planned marriage date options, under the key "planMarryDateType".
        result.addAll(AppUtil.config().getPlanMarryDateType());
        activity.showSingle(result, "planMarryDateType",UserUtil.user().getUserDetail().getPlanMarryDateType());
    }
    /**抽烟*/
    public void showSmoke(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Smoking options, under the key "smokeType".
        result.addAll(AppUtil.config().getSmokeType());
        activity.showSingle(result, "smokeType",UserUtil.user().getUserDetail().getSmokeType());
    }
    /**喝酒*/
    public void showDrink(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Alcohol options, under the key "alcoholType".
        result.addAll(AppUtil.config().getAlcoholType());
        activity.showSingle(result, "alcoholType",UserUtil.user().getUserDetail().getAlcoholType());
    }
    /**宠物*/
    public void showPet(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Pet options, under the key "petType".
        result.addAll(AppUtil.config().getPetType());
        activity.showSingle(result, "petType",UserUtil.user().getUserDetail().getPetType());
    }
    /**运动*/
    public void showSport(boolean showed) {
        if(showed){
            return;
        }
        // All six hobby-list screens share request code 2. The "type" byte (2 here, for sport)
        // matches the group key that setUserInfo reads from the hobby map.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 2).navigation(activity,2);
    }
    /**音乐*/
    public void showMusic(boolean showed) {
        if(showed){
            return;
        }
        // Type byte 3 is the music group.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 3).navigation(activity,2);
    }
    /**电影*/
    public void showMoive(boolean showed) {
        if(showed){
            return;
        }
        // Type byte 4 is the movie group.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 4).navigation(activity,2);
    }
    /**书籍类型*/
    public void showBook(boolean showed) {
        if(showed){
            return;
        }
        // Type byte 5 is the book group.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 5).navigation(activity,2);
    }
    /**足迹类型*/
    public void showFoot(boolean showed) {
        if(showed){
            return;
        }
        // Type byte 6 is the footmark group.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 6).navigation(activity,2);
    }
    /**爱好*/
    public void showHobby(boolean showed) {
        if(showed){
            return;
        }
        // Type byte 1 is the general hobby group.
        ARouter.getInstance().build("/app/hobbylist").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withByte("type", (byte) 1).navigation(activity,2);
    }
    /**学历*/
    public void showEducation(boolean showed) {
        if(showed){
            return;
        }
        ArrayList<SelectModel> result = new ArrayList<>();
        // Education options, under the key "educationType". The chosen type also decides whether
        // the school row is shown.
        result.addAll(AppUtil.config().getEducationType());
        activity.showSingle(result, "educationType",UserUtil.user().getUserDetail().getEducationType());
    }
    /**学校*/
    public void showSchool(boolean showed) {
        if(showed){
            return;
        }
        // School editor, with request code 7.
        ARouter.getInstance().build("/app/editschool").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,7);
    }
    /**公司*/
    public void showCompany(boolean showed) {
        // Company editor, with request code 8. Unlike the methods above, it opens the editor
        // without testing showed first.
        ARouter.getInstance().build("/app/editcompany").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,8);
    }
    /**房产*/
    public void showHouse(boolean showed) {
        ArrayList<SelectModel> result = new ArrayList<>();
        // House options go to the single-choice picker under the key "houseType". Like showCar, it
        // opens the picker without testing showed first.
        result.addAll(AppUtil.config().getHouseType());
        activity.showSingle(result, "houseType",UserUtil.user().getUserDetail().getHouseType());
    }
    /**车产*/
    public void showCar(boolean showed) {
        ArrayList<SelectModel> result = new ArrayList<>();
        // Vehicle options, under the key "vehicleType".
        result.addAll(AppUtil.config().getVehicleType());
        activity.showSingle(result, "vehicleType",UserUtil.user().getUserDetail().getVehicleType());
    }

    /**
     * Returns whether the field at a row position is filled in, using the same numbering as
     * onClick. Any position outside 0 to 28 returns true.
     */
    public boolean check(int position){
        switch (position) {
            case 0:
                return checkHead();
            case 1:
                return checkHeight();
            case 2:
                return checkShape();
            case 3:
                return checkAlbum();
            case 4:
                return checkNickName();
            case 5:
                return checkSign();
            case 6:
                return checkWechat();
            case 7:
                return checkBirth();
            case 8:
                return checkWorkAdd();
            case 9:
                return checkHomeAdd();
            case 10:
                return checkEducation();
            case 11:
                return checkSchool();
            case 12:
                return checkOccupation();
            case 13:
                return checkCompany();
            case 14:
                return checkSalary();
            case 15:
                return checkHouse();
            case 16:
                return checkCar();
            case 17:
                return checkMarriage();
            case 18:
                return checkKid();
            case 19:
                return checkMarryTime();
            case 20:
                return checkSmoke();
            case 21:
                return checkDrink();
            case 22:
                return checkPet();
            case 23:
                return checkHobby();
            case 24:
                return checkSport();
            case 25:
                return checkMusic();
            case 26:
                return checkMoive();
            case 27:
                return checkBook();
            case 28:
                return checkFootMark();
        }
        return true;
    }

    private boolean checkHead() {
        // The avatar only passes when its face state equals 1; merely having a face URL is not
        // enough.
        boolean result = UserUtil.user().getUser().getFaceState() == 1;
        return result;
    }

    private boolean checkHeight() {
        // Matches setUserInfo's height display, where 0 means not filled in.
        boolean result = UserUtil.user().getUser().getHeight() > 0;
        return result;
    }

    private boolean checkShape() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getShapeDesc());
        return result;
    }

    private boolean checkAlbum() {
        // A null album list and an empty album list both fail.
        boolean result = UserUtil.user().getPhotoAlbums() != null && UserUtil.user().getPhotoAlbums().size() != 0;
        return result;
    }

    private boolean checkSign() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getSign());
        return result;
    }

    private boolean checkWechat() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getWechatNumber());
        return result;
    }

    private boolean checkBirth() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUser().getBirthDate());
        return result;
    }

    private boolean checkWorkAdd() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getWorkAddress());
        return result;
    }

    private boolean checkHomeAdd() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getNativePlace());
        return result;
    }

    private boolean checkEducation() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getEducationDesc());
        return result;
    }

    private boolean checkSchool() {
        // Passes when the education type is below 3, meaning the school row is hidden, or when
        // either school name is filled in.
        boolean result = UserUtil.user().getUserDetail().getEducationType() < 3 || StringUtil.isNotBlank(UserUtil.user().getUserDetail().getGraduateSchool()) || StringUtil.isNotBlank(UserUtil.user().getUserDetail().getUndergraduateSchool());
        return result;
    }

    private boolean checkOccupation() {
        // Tests the raw occupation string, not the part after the comma that the row displays.
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getOccupation());
        return result;
    }

    private boolean checkCompany() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getCorporateName());
        return result;
    }

    private boolean checkSalary() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getIncomeDesc());
        return result;
    }

    private boolean checkHouse() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getHouseDesc());
        return result;
    }

    private boolean checkCar() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getVehicleDesc());
        return result;
    }

    private boolean checkMarriage() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getMaritalDesc());
        return result;
    }

    private boolean checkKid() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getFertilityDesc());
        return result;
    }

    private boolean checkMarryTime() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getPlanMarryDateDesc());
        return result;
    }

    private boolean checkSmoke() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getSmokeDesc());
        return result;
    }

    private boolean checkDrink() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getAlcoholDesc());
        return result;
    }

    private boolean checkPet() {
        boolean result = StringUtil.isNotBlank(UserUtil.user().getUserDetail().getPetDesc());
        return result;
    }

    /**
     * Each flag is written only by setUserInfo and is true when its group had at least one
     * selected entry. All six stay false until the first fill.
     */
    private boolean hobby;
    private boolean sport;
    private boolean music;
    private boolean moive;
    private boolean book;
    private boolean footmark;

    private boolean checkHobby() {
        // Reflects the hobby map as of the last setUserInfo call, not the current data.
        return hobby;
    }

    private boolean checkSport() {
        return sport;
    }

    private boolean checkMusic() {
        return music;
    }

    private boolean checkMoive() {
        return moive;
    }

    private boolean checkBook() {
        return book;
    }

    private boolean checkFootMark() {
        return footmark;
    }

    private boolean checkNickName() {
        // The name counts as complete without inspecting it.
        return true;
    }

}
