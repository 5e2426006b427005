/*
 * Renders one list row per level label and colours each row by comparing its position with
 * levelMaster's current level. The constructor stores the labels, the range number and the
 * show-all flag. getView works out the first level number of the range, then gives the row one of
 * three looks: the level to solve, a locked level or a solved level.
 */
package com.calvivan.qps3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lanriTra.levelMaster;

public class SingleLevelAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final String[] values;
    private int curr_range;
    /**
     * When true, every row takes the solved look whatever the current level is.
     */
    private boolean show_all;

    public SingleLevelAdapter(Context context, String[] values, int curr_range, boolean show_all) {
        super(context, R.layout.layout_list_level_single, values);
        this.context = context;
        this.values = values;
        this.curr_range = curr_range;
        this.show_all = show_all;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.layout_list_level_single, parent, false);
        String s = values[position];
        // The first level of range n is 1 + 5·(1+…+(n−1)); curr_range 3 gives 1+5+10 = 16, while 0
        // or 1 leaves it at 1.
        int start_lv = 1;

        //get start_lv for text
        for(int i=1;i<curr_range;i++)start_lv+=(5*i);


        //logic for set things
        ((TextView) rowView.findViewById(R.id.single_tag)).setText(s);
        // The offset is current level minus start_lv. With current level 18 and start 16 the
        // offset is 2: position 2 is the level to solve, positions 3 and up are locked, and 0 and
        // 1 fall to the solved branch.
        if(position >= (levelMaster.getCurrent_level()-start_lv) && !show_all){
            // Combined with the outer test, this matches only position == offset.
            if(position < (levelMaster.getCurrent_level()-start_lv) + 1){
                ((TextView) rowView.findViewById(R.id.single_tag)).setTextColor(Color.parseColor("#FFFFFF"));
                ((TextView) rowView.findViewById(R.id.single_status)).setText("Da Risolvere");
                ((TextView) rowView.findViewById(R.id.single_status)).setTextColor(Color.parseColor("#9a9a9a"));
                rowView.findViewById(R.id.single_image).setBackgroundColor(Color.parseColor("#37b8fc"));
            }
            else{
                ((TextView) rowView.findViewById(R.id.single_status)).setText("Non Risolto");
                ((ImageView) rowView.findViewById(R.id.single_button)).setImageResource(R.drawable.lock);
                ((TextView) rowView.findViewById(R.id.single_tag)).setTextColor(Color.parseColor("#009787"));
                rowView.findViewById(R.id.single_image).setBackgroundColor(Color.parseColor("#ff8a65"));
            }
        }
        else {
            ((TextView) rowView.findViewById(R.id.single_tag)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) rowView.findViewById(R.id.single_status)).setTextColor(Color.parseColor("#9a9a9a"));
            rowView.findViewById(R.id.single_image).setBackgroundColor(Color.parseColor("#5dd460"));
        }

        return rowView;
    }
}
