/*
 * Gson type token that keeps QAMessage<String> available at runtime, alongside a QATable
 * reference.
 */
package unnamed;

import com.velvano.eve.database.QATable;
import com.velvano.eve.pojo.QAMessage;
import com.google.gson.reflect.TypeToken;

public class QAStringTypeToken extends TypeToken<QAMessage<String>>{

    final QATable table;

    public QAStringTypeToken(QATable table){
        super();
        this.table = table;
    }
}
