package mediation.config;

/**
 * Holds the last mediation config received.
 */
public class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    public volatile MediationConfig config;

    public static ConfigManager getInstance() {
        return instance;
    }

    public MediationConfig getConfig() {
        return config;
    }

    public void setConfig(MediationConfig config) {
        this.config = config;
    }
}
