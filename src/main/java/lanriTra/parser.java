/*
 * Reads level words and quotes from XML assets with Jsoup, looking up tags whose names are built
 * from a number. Each call reopens the asset, reads it fully through StreamToString and reparses
 * it.
 */
package lanriTra;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.LinkedList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

//recupera i livelli dal file assets
public class parser {

    /**
     * Collects each word element's text under parole inside lv-x; level 7 reads lv-7. A missing
     * tag gives an empty list, while an IOException on opening or reading gives null.
     */
    public static LinkedList<String> getLv(Activity act, int x){

        AssetManager mgr = act.getBaseContext().getAssets();
        LinkedList<String> lista = null;
        InputStream in = null;
        try {
            in = mgr.open("lv.xml", AssetManager.ACCESS_BUFFER);
            String text = StreamToString(in);


            Document doc = Jsoup.parse(text);

            Elements parole = doc.select("lv-"+x).select("parole").select("word");

            lista = new LinkedList<String>();

            for (Element e : parole){
                lista.add(e.text());
            }

            in.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Returns the text of the first af-x element; an IOException is replaced by a built-in quote.
     */
    public static String getAforisma(Activity act, int x){

        AssetManager mgr = act.getBaseContext().getAssets();
        InputStream in = null;
        String aforisma = "";
        try {

            in = mgr.open("aforismi.xml", AssetManager.ACCESS_BUFFER);
            String text = StreamToString(in);
            in.close();

            Document doc = Jsoup.parse(text);

            Elements elements = doc.select("af-" + x);

            aforisma = elements.first().text();

        } catch (IOException e) {

            e.printStackTrace();
            aforisma = "Le parole sono sacre. Meritano rispetto. Se scegli quelle giuste nel giusto ordine, puoi spostare un pochino il mondo.%Tom Stoppard";
        }
        return aforisma;
    }

    /**

     *

     * @param in the InputStream to read from

     * @return the whole content of the stream

     * @throws IOException

     */

    public static String StreamToString(InputStream in) throws IOException {

        // A null stream gives an empty string instead of an exception.
        if(in == null) {

            return "";

        }

        Writer writer = new StringWriter();



        char[] buffer = new char[1024];

        // Decodes as UTF-8 and copies in 1024-character chunks until read returns -1.
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

        int n;

        while ((n = reader.read(buffer)) != -1) {

            writer.write(buffer, 0, n);

        }

        return writer.toString();

    }
}
