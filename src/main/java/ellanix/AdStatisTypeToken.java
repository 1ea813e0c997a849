package ellanix;

import com.daldato.wifimgr.model.AdStatisItem;

import java.util.List;

/**
 * Supplies the List<AdStatisItem> type given to bcf.a in AdStatisTask.
 */
class AdStatisTypeToken extends
        bgx<List<AdStatisItem>> {

    final AdStatisTask task;

    AdStatisTypeToken(AdStatisTask adstatistask) {
        task = adstatistask;
    }
}
