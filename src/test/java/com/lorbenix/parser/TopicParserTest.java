/*
 * Feeds TopicParser.parseTopicList a JSON array shaped like the server's topic rows and checks the
 * fields it maps. These are the user's nick, the describe value of a summary that is itself JSON
 * text, and the audio time.
 */
package com.lorbenix.parser;

import com.lorbenix.productdatainfo.base.TopicBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopicParserTest {

    @Test
    public void parsesTopicRowsAsTheServerSendsThem() throws Exception {
        JSONArray detail = new JSONArray("[{user:{qid:'1001',nick_name:'Ash'},"
                + " topic:{id:'1',topic_key:'t1',title:'Raid',topic_type:4,"
                + " summary:'{\"describe\":\"Who joins?\"}', video:{type:'audio',video:'http://h/a.mp3',time:5,id:'v1'}}},"
                + " {topic:{id:'2',topic_key:'t2',topic_type:9}}]");
        List<TopicBean> topics = TopicParser.parseTopicList(detail);
        // The second row, with no user and topic_type 9, is not in the result.
        assertEquals(1, topics.size());
        TopicBean topic = topics.get(0);
        assertEquals("Ash", topic.userNick);
        assertEquals("Who joins?", topic.summary);
        // time 5 comes back multiplied by 1000.
        assertEquals(5000, topic.audioBean.getTime());
    }
}
