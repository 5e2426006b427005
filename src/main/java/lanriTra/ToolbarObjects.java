package lanriTra;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the toolbar views. The fields are package-private so listeners in lanriTra can update
 * them, such as the helps counter.
 */
public class ToolbarObjects {
    TextView level;
    TextView helps;
    ImageView image;

    public ToolbarObjects(TextView level, TextView helps, ImageView image){
        this.level = level;
        this.helps = helps;
        this.image = image;
    }
}
