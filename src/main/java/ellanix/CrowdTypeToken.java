package ellanix;

import com.daldato.wifimgr.model.CrowdItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Supplies the List<CrowdItem> type given to Gson.fromJson in CrowdAnalyseTask.
 */
class CrowdTypeToken extends
        TypeToken<List<CrowdItem>> {

    final CrowdAnalyseTask task;

    CrowdTypeToken(CrowdAnalyseTask task) {
        this.task = task;
    }
}
