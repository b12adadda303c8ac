// Stand-in for com.youth.banner 1.4 (listener.OnBannerListener): a click on the banner page at a position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
