package dhf.lib.trans;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String lib_name = "DHFAITranslateModule";

  public static final String authToken = "AUTH_TOKEN_PLACEHOLDER";

  public static final String lib_groupId = "com.dhf";

  public static final String lib_version = "1.0.0";

  public static final String lib_build_time = "2025/07/25/17:35";

  public static final String lib_buildToolsVersion = "30.0.2";

  public static final String lib_targetSdkVersion = "33";

  public static final String lib_minSdkVersion = "24";

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "dhf.lib.trans";

  public static final String BUILD_TYPE = "release";

  public static final String LOCAL_REPO_URL = "file://D://repository/";
}
