/*
 * Holds one typed password, with an optional identity, for a network identified by ssid and safe
 * level.
 */
package ellanix;

/**
 * {@code SavedPassword} is a mutable struct class used to
 * save user input passwords. 
 * 
 */
class SavedPassword {

    String ssid;

    int safeLevel;

    String password;

    String identity;

    /**
     * Equality and hashCode use only ssid and safeLevel, so two entries for the same network match
     * whatever their password or identity, and a set keeps one per network.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final SavedPassword another = (SavedPassword) other;
        if (safeLevel != another.safeLevel) {
            return false;
        }

        if (!ssid.equals(another.ssid)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = ssid.hashCode();
        result = 31 * result + safeLevel;
        return result;
    }

}
