/*
 * Gson type token for QAMessage<List<FreqQuestion>>; subclassing fixes the generic type so Gson
 * can read it despite erasure.
 */
package unnamed;

import com.velvano.eve.database.QATable;
import com.velvano.eve.pojo.FreqQuestion;
import com.velvano.eve.pojo.QAMessage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FreqQuestionTypeToken extends TypeToken<QAMessage<List<FreqQuestion>>>{

    final QATable table;

    public FreqQuestionTypeToken(QATable table){
        super();
        this.table = table;
    }
}
