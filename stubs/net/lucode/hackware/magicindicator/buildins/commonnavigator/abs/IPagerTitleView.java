package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView: a tab title told when its page is selected or
 * deselected, and how far its page has scrolled in (enter) or out (leave).
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();

    void onEnter(float enterPercent);

    void onLeave(float leavePercent);
}
