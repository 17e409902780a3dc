package fpa.calc;

public final class BuildConfig {
  public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

  public static final String ADMOB_BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

  public static final String ADMOB_INTERSTITIAL_AD_UNIT_ID =
      "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

  public static final String ADMOB_NATIVE_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

  public static final String ADMOB_REWARDED_AD_UNIT_ID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";

  public static final String APPLICATION_ID = "fpa.calc";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 60;

  public static final String VERSION_NAME = "7.0";
}
