package app.ad.mediation.core;

public class MediationSdkConfig {
    public boolean debug;
    public boolean staging;
}
