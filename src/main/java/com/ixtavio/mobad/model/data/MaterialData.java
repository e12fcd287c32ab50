/*
 * Serializable record for one ad material: a landing page URL, a channel package name and an
 * extra-info string, stored exactly as set and null until then.
 */
package com.ixtavio.mobad.model.data;

import java.io.Serializable;

/**
 * 广告素材
 */
public class MaterialData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String landingPageUrl;
    /**
     * The tests set this to the package they later make the market handler, and expect the store
     * Intent to target it.
     */
    private String channelPkg;
    private String extraInfo;

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public String getChannelPkg() {
        return channelPkg;
    }

    public void setChannelPkg(String channelPkg) {
        this.channelPkg = channelPkg;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
