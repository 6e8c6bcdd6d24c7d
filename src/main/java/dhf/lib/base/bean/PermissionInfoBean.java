/*
 * Describes one permission-management entry that groups one or more system permissions under a key
 * and a display name. It is Parcelable so it can be passed between screens, and all of its fields
 * are final.
 */
package dhf.lib.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限管理里的一项：permission 为这一项的键，permissions 为要检查/申请的系统权限，name 为显示名。
 */
public class PermissionInfoBean implements Parcelable {
    private final String permission;
    private final String[] permissions;
    private final String name;

    public PermissionInfoBean(String permission, String[] permissions, String name) {
        this.permission = permission;
        // The array is stored as given, not copied, so later changes the caller makes to it show
        // through getPermissions.
        this.permissions = permissions;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: key, string array, name. Changing either side alone
     * misaligns the fields.
     */
    protected PermissionInfoBean(Parcel in) {
        permission = in.readString();
        permissions = in.createStringArray();
        name = in.readString();
    }

    /**
     * Lets the platform rebuild entries, and arrays of entries, from a Parcel.
     */
    public static final Creator<PermissionInfoBean> CREATOR = new Creator<PermissionInfoBean>() {
        @Override
        public PermissionInfoBean createFromParcel(Parcel in) {
            return new PermissionInfoBean(in);
        }

        @Override
        public PermissionInfoBean[] newArray(int size) {
            return new PermissionInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeStringArray(permissions);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPermission() {
        return permission;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getName() {
        return name;
    }
}
