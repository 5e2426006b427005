/*
 * Maps in-app purchase product IDs to the number of helps each grants: aiuti1 through aiuti4 give
 * 10, 45, 125 and 200.
 */
package lanriTra;

import android.util.Log;

public class IAPitems {

    public static final String aiuti1 = "aiuti1";
    public static final String aiuti2 = "aiuti2";
    public static final String aiuti3 = "aiuti3";
    public static final String aiuti4 = "aiuti4";
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * An ID that matches no case returns 0, and a null ID throws NullPointerException from the
     * string switch.
     */
    public static int getHelpsBought(String produc_ID){
        int helps = 0;
        switch(produc_ID){
            case aiuti1:
                //10 aiuti
                Log.d("IAP v3", "Comprati 10 aiuti");
                helps = 10;
                break;
            case aiuti2:
                Log.d("IAP v3", "Comprati 45 aiuti");
                //45 aiuti
                helps = 45;
                break;
            case aiuti3:
                //125 aiuti
                Log.d("IAP v3", "Comprati 125 aiuti");
                helps = 125;
                break;
            case aiuti4:
                //200 aiuti
                Log.d("IAP v3", "Comprati 200 aiuti");
                helps = 200;
                break;
        }
        return helps;
    }
}
