package nursery.com.aorise.asnursery.ui.activity.cloud;

/**
 * Plays an rmvb resource: the same "pathPlay" and "pathImg" extras and player as VideoPlayActivity.
 */
public class VideoRmvbActivity extends VideoPlayActivity {
}
