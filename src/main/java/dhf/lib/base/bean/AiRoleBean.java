/*
 * Describes an AI role and implements Parcelable so it can be passed in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package dhf.lib.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AI 角色：setting 为角色设定（提示词），speaker 为朗读用发音人，serviceId 为服务商（101 豆包）。
 */
public class AiRoleBean implements Parcelable {
    private int id;
    private String name;
    private String imgUrl;
    private String setting;
    private String speaker;
    private int totalCount;
    private int serviceId;

    public AiRoleBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, imgUrl, setting,
     * speaker, totalCount, serviceId. Adding a field means changing both places together, or every
     * later value shifts.
     */
    protected AiRoleBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imgUrl = in.readString();
        setting = in.readString();
        speaker = in.readString();
        totalCount = in.readInt();
        serviceId = in.readInt();
    }

    /**
     * The platform uses this to rebuild roles, and arrays of roles, from a Parcel.
     */
    public static final Creator<AiRoleBean> CREATOR = new Creator<AiRoleBean>() {
        @Override
        public AiRoleBean createFromParcel(Parcel in) {
            return new AiRoleBean(in);
        }

        @Override
        public AiRoleBean[] newArray(int size) {
            return new AiRoleBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(setting);
        dest.writeString(speaker);
        dest.writeInt(totalCount);
        dest.writeInt(serviceId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSetting() {
        return setting;
    }

    public String getSpeaker() {
        return speaker;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Uses the same service check as AiSpeakerBean.ItemsBean.isDouBaoService.
     */
    public boolean isDouBaoService() {
        return serviceId == 101;
    }
}
