package backend;

/**
 * Test code only: what no request to the backend stand-in can change on a stored account (a
 * payment provider's confirmation, the operator's member settings). Nothing outside src/test can
 * make an account paid.
 */
public final class TestAccounts {
    private TestAccounts() {
    }

    /** Makes an account VIP (or not) and gives it translation seconds. */
    public static void setPaid(BackendServer backend, String account, boolean vip, int transSeconds) {
        BackendServer.User user = backend.usersByAccount.get(account);
        synchronized (user) {
            user.member.addProperty("vip", vip);
            user.transRestTime = transSeconds;
        }
    }

    /** AI music creations left for an account. */
    public static void setMusicQuota(BackendServer backend, String account, int quota) {
        BackendServer.User user = backend.usersByAccount.get(account);
        synchronized (user) {
            user.musicQuota = quota;
        }
    }

    /** One field of the account's member info (navType, ewmId, aiType...), as the operator sets it. */
    public static void setMember(BackendServer backend, String account, String key, Object value) {
        BackendServer.User user = backend.usersByAccount.get(account);
        synchronized (user) {
            user.member.add(key, new com.google.gson.Gson().toJsonTree(value));
        }
    }
}
