// Stand-in for the app's HTTP API (test-only): every area the replacement server answers.
package apiserver;

public final class Areas {
    /** Each part adds its area here. */
    static final Area[] ALL = {
            new AppArea(),
            new FeedArea(),
            new UserArea(),
            new MessageCountArea(),
            new TopicArea(),
            new BlockArea(),
            new SearchArea(),
            new HandBookArea(),
            new UserCenterArea(),
            new MessageArea(),
            new CreatorArea(),
            new ImageArea(),
            new TradeArea(),
            new LuckArea(),
            new BoardArea(),
    };

    private Areas() {
    }
}
