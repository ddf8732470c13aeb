package unnamed;

/**
 * Stand-in for MagicIndicator's IPagerTitleView under a readable name: a tab title told when its
 * page is selected or deselected, and how far its page has scrolled in (enter) or out (leave).
 */
public interface PagerTitleView {

    void onSelected();

    void onDeselected();

    void onEnter(float enterPercent);

    void onLeave(float leavePercent);
}
