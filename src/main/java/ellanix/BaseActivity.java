package ellanix;

/**
 * The base that CouponConsumeActivity, CouponPreviewActivity and WifiGuideActivity name: the same
 * thing as SingleActivity.
 */
public abstract class BaseActivity extends SingleActivity {
}
