/*
 * Refresh hook that hides the given FAQ view each time a refresh is requested.
 */
package ellanix;

import com.daldato.wifimgr.widget.ApplyFAQView;

public class FaqRefreshListener implements Refreshable {

    final ApplyFAQView faqView;

    public FaqRefreshListener(ApplyFAQView faqView) {
        this.faqView = faqView;
    }

    @Override
    public void refresh() {
        faqView.hide();
    }

}
