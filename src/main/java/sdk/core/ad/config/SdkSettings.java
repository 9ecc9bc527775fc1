package sdk.core.ad.config;

public class SdkSettings {
    public static final SdkSettings instance = new SdkSettings();

    public boolean useAlternateHost;

    public static SdkSettings getInstance() {
        return instance;
    }
}
