package ellanix;

import com.daldato.wifimgr.model.CrowdItem;

import java.util.List;

/**
 * Supplies the List<CrowdItem> type given to bcf.a in CrowdAnalyseTask.
 */
class CrowdTypeToken extends
        bgx<List<CrowdItem>> {

    final CrowdAnalyseTask task;

    CrowdTypeToken(CrowdAnalyseTask crowdanalysetask) {
        task = crowdanalysetask;
    }
}
