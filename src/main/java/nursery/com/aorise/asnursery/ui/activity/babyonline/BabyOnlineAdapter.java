/*
 * ListView adapter over BabyOnlineInfo items that inflates the parent row layout and paints each
 * row in an online or offline style. getView reuses a recycled row's Holder from its tag, or
 * inflates a row and caches a new Holder on it. It then sets the title and picks images by the
 * item's id. A ButterKnife-bound ViewHolder is also declared, and GetStringFromLong formats a
 * seconds timestamp as a year-month-day string with the 年月日 pattern.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nursery.com.aorise.asnursery.R;

public class BabyOnlineAdapter extends BaseAdapter{
    private List<BabyOnlineInfo> data;
    private Context mContext;
    public BabyOnlineAdapter(List<BabyOnlineInfo> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;

    }

    public int getCount() {

        return data.size();
    }

    public Object getItem(int item) {

        return data.get(item);
    }

    public long getItemId(int id) {

        // The item id is simply the position.
        return id;
    }
    public class Holder{
        private LinearLayout llbackground;
        private RelativeLayout rlbackground;
        private ImageView img1;
        private ImageView img2;
        private ImageView img_start;
        private TextView txt_title;
    }
    /**
     * Its fields are filled by the generated BabyOnlineAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_start)
        ImageView imgStart;
        @BindView(R.id.rl_background)
        RelativeLayout rlBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }


    }
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View view;
        if (convertView != null) //如果缓存convertView不为空，则直接对该convertview进行重用
        {
            view = convertView;
            // The Holder stored as the tag on inflate saves repeating findViewById on reuse.
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.activity_baby_onlin_item, null);
            holder = new Holder();
            holder.llbackground = (LinearLayout) view.findViewById(R.id.ll_background);
            holder.rlbackground= (RelativeLayout) view.findViewById(R.id.rl_background);
            holder.img1 = (ImageView)view.findViewById(R.id.img1);
            holder.img2 = (ImageView)view.findViewById(R.id.img2);
            holder.img_start = (ImageView)view.findViewById(R.id.img_start);
            holder.txt_title = (TextView)view.findViewById(R.id.txt_title);

            //将该holder对象存储在item对象里面
            view.setTag(holder);
        }


        //加载数据
        BabyOnlineInfo item = data.get(position);
        // String concatenation with no separator; a null class name prints as "null".
        holder.txt_title.setText(item.getCName()+item.getVLocation());
        // An id of exactly 1 selects the online drawables and splash background, and every other
        // id gets the offline set. Both branches set all four views, so a recycled row keeps
        // nothing from its previous item.
        if(item.getId()==1) {
            holder.img1.setImageResource(R.drawable.bb_xiaolian);
            holder.llbackground.setBackgroundResource(R.drawable.bb_lvse);
            holder.img2.setImageResource(R.drawable.bb_zaixian);
            holder.rlbackground.setBackgroundResource(R.drawable.aorise_bg_splash);
        }else{
            holder.img1.setImageResource(R.drawable.bb_kulian);
            holder.llbackground.setBackgroundResource(R.drawable.bb_huise);
            holder.img2.setImageResource(R.drawable.bb_lixian);
            holder.rlbackground.setBackgroundResource(R.drawable.bb_moren_shipin);
        }
        return view;

    }

    public static String GetStringFromLong(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long timeStr = date;
        // The long passes through Integer.parseInt, so any value outside int range throws
        // NumberFormatException.
        int temp = Integer.parseInt(String.valueOf(timeStr));
        // The value is taken as seconds, and the long literal 1000l widens the product before it
        // can overflow: 1500 becomes 1500000 ms. SimpleDateFormat uses the default time zone.
        String tim = sdf.format(new Date(temp * 1000l));
        return tim;
    }
}
