package ellanix;

/**
 * The account half of WifiConfigPrefs under the name the login code uses (one store).
 */
public class AccountPrefs extends WifiConfigPrefs {
}
