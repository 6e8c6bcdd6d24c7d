/*
 * Wraps one POST through sign.doRequest as a Runnable, so the query map, JSON body, date, action
 * and version captured at construction are sent later on whichever thread runs it.
 */
package dhf.lib.trans.douBao;

import java.util.Date;
import java.util.HashMap;

class SignRequestTask implements Runnable {

    final TranslateText owner;
    final Sign sign;
    final HashMap queryMap;
    final String json;
    final Date date;
    final String action;
    final String version;

    SignRequestTask(
            TranslateText owner, Sign sign, HashMap queryMap, String json, Date date, String action, String version) {
        this.owner = owner;
        this.sign = sign;
        this.queryMap = queryMap;
        this.json = json;
        this.date = date;
        this.action = action;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            // The body is encoded with the platform default charset, and any exception is rethrown
            // unchecked because run cannot declare checked ones.
            this.sign.doRequest("POST", queryMap, json.getBytes(), date, action, version);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
