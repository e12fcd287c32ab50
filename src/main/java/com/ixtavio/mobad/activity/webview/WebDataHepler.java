/*
 * Parcelable bundle of one ad and the request details that go with it, handed to the landing page
 * Activity. The ad item travels as a Serializable inside the parcel. WebPresenter calls getUrl to
 * pick the page to load.
 */
package com.ixtavio.mobad.activity.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

/**
 * 落地页数据，以 "webData" 放在Intent中传给AdActivity
 */
public class WebDataHepler implements Parcelable {

    private final AdItemData adItemData;
    private final String posId;
    private final String packageName;
    private final String token;
    private final String extra;
    private final String traceId;
    private final int type;

    public WebDataHepler(AdItemData adItemData, String posId, String packageName, String token, String extra,
            String traceId, int type) {
        this.adItemData = adItemData;
        this.posId = posId;
        this.packageName = packageName;
        this.token = token;
        this.extra = extra;
        this.traceId = traceId;
        this.type = type;
    }

    /**
     * Reads must follow writeToParcel's order exactly: the serializable ad, five strings, then the
     * int. Any mismatch shifts every later field.
     */
    protected WebDataHepler(Parcel in) {
        this((AdItemData) in.readSerializable(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readInt());
    }

    public AdItemData getAdItemData() {
        return adItemData;
    }

    public String getPosId() {
        return posId;
    }

    public int getType() {
        return type;
    }

    /**
     * 广告配置信息，launchWebPageWithExtra传入的extra
     */
    public String getConfigInfo() {
        return extra;
    }

    /**
     * 第一个素材的落地页地址，没有素材时为null
     */
    public String getUrl() {
        // Each missing level returns null instead of throwing. Only the first material is
        // consulted, even when the list holds several.
        if (adItemData == null || adItemData.getMaterialDataList() == null
                || adItemData.getMaterialDataList().isEmpty()) {
            return null;
        }
        MaterialData materialData = adItemData.getMaterialDataList().get(0);
        return materialData != null ? materialData.getLandingPageUrl() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(adItemData);
        dest.writeString(posId);
        dest.writeString(packageName);
        dest.writeString(token);
        dest.writeString(extra);
        dest.writeString(traceId);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances when
     * unparcelling.
     */
    public static final Creator<WebDataHepler> CREATOR = new Creator<WebDataHepler>() {
        @Override
        public WebDataHepler createFromParcel(Parcel in) {
            return new WebDataHepler(in);
        }

        @Override
        public WebDataHepler[] newArray(int size) {
            return new WebDataHepler[size];
        }
    };

    @Override
    public String toString() {
        // getUrl() is called here, so printing walks the ad's material list.
        return "WebDataHepler{posId=" + posId + ", packageName=" + packageName + ", token=" + token + ", extra="
                + extra + ", traceId=" + traceId + ", type=" + type + ", url=" + getUrl() + "}";
    }
}
