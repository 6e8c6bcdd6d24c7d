package dhf.lib.kt;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "dhf.lib.kt";

/**
   * 上传本地仓库URL
   */
  public static final String LOCAL_REPO_URL = "file://D://repository/";

/**
   * 构建时间
   */
  public static final String lib_build_time = "2025/03/21/09:21";

/**
   * 构建工具版本
   */
  public static final String lib_buildToolsVersion = "30.0.2";

/**
   * 入库 groupId
   */
  public static final String lib_groupId = "com.dhf";

/**
   * 最低支持版本
   */
  public static final String lib_minSdkVersion = "24";

  public static final String lib_name = "DHFkotlin";

/**
   * 建议支持版本
   */
  public static final String lib_targetSdkVersion = "33";

/**
   * 入库 版本
   */
  public static final String lib_version = "1.0.0";

  public static final String BUILD_TYPE = "release";
}
