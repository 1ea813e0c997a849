package ellanix;

import com.daldato.wifimgr.model.AdStatisItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Supplies the List<AdStatisItem> type given to Gson.fromJson in AdStatisTask.
 */
class AdStatisTypeToken extends
        TypeToken<List<AdStatisItem>> {

    final AdStatisTask task;

    AdStatisTypeToken(AdStatisTask task) {
        this.task = task;
    }
}
