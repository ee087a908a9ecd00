/*
 * Gson type token keeping the generic type QAMessage<Answer> available at runtime for parsing,
 * with a QATable reference.
 */
package unnamed;

import com.velvano.eve.database.QATable;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.QAMessage;
import com.google.gson.reflect.TypeToken;

public class QAAnswerTypeToken extends TypeToken<QAMessage<Answer>>{

    final QATable table;

    public QAAnswerTypeToken(QATable table){
        super();
        this.table = table;
    }
}
