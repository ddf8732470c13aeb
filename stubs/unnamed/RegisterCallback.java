package unnamed;

/**
 * Stand-in for the OPPO push client's callback adapter under a readable name.
 */
public class RegisterCallback {

    /**
     * The result of a push registration: a code (0 = success) and the registration id.
     */
    public void onRegister(int responseCode, String registerID) {
    }
}
