package mediation.config;

/**
 * Callback interface that is handed each mediation config as it arrives.
 */
public interface ConfigListener {
    /**
     * Receives a mediation config.
     */
    void onConfig(MediationConfig mediationConfig);
}
