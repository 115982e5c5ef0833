/*
 * Fifteen fixed Chinese prompt texts for the coin orchard feature: fruit ready to pick, fruit
 * stolen by friends, a thief caught, visits and ranking changes. Each constant carries its text in
 * a public field set by the constructor.
 */
package fennotec.lls.logic;

/**
 * 金币果园提示语
 */
public enum EnumParkDesc {

    /**
     * 您有1枚果实待摘取！
     */
    SIGN01("您有1枚果实待摘取！"),

    /**
     * 您的果实被好友偷走了，赶紧瞧一瞧。
     */
    SIGN02("您的果实被好友偷走了，赶紧瞧一瞧。"),

    /**
     * 再不来果子都被偷光啦！
     */
    SIGN03("再不来果子都被偷光啦！"),

    /**
     * 萌犬又帮您抓住1只小偷，去瞧瞧！
     */
    SIGN04("萌犬又帮您抓住1只小偷，去瞧瞧！"),

    /**
     * 来金币果园，摘果实，得金币！
     */
    SIGN05("来金币果园，摘果实，得金币！"),

    /**
     * 您的果子熟啦！快来摘取！
     */
    SIGN06("您的果子熟啦！快来摘取！"),

    /**
     * 您的果园有1条新动态，去看看
     */
    SIGN07("您的果园有1条新动态，去看看"),

    /**
     * 今天您巡视果园了吗？
     */
    SIGN08("今天您巡视果园了吗？"),

    /**
     * 今天的金币果实摘了吗？
     */
    SIGN09("今天的金币果实摘了吗？"),

    /**
     *  叮！小6叫你摘果实啦~
     */
    SIGN10("叮！小6叫你摘果实啦~"),

    /**
     * 隔壁老王的果实熟了，偷偷摘一个呗！
     */
    SIGN11("隔壁老王的果实熟了，偷偷摘一个呗！"),

    /**
     * 主人，刚刚有小偷来过，您快来看看！
     */
    SIGN12("主人，刚刚有小偷来过，您快来看看！"),

    /**
     * 摘果实，攒金币，早晚成土豪！
     */
    SIGN13("摘果实，攒金币，早晚成土豪！"),

    /**
     * 刚刚有好友来过您的果园，去看看吧！
     */
    SIGN14("刚刚有好友来过您的果园，去看看吧！"),

    /**
     * 有人超过你的果园排名，去看看是谁
     */
    SIGN15("有人超过你的果园排名，去看看是谁");

    /**
     * Holds the display text. Enum.name() still returns the constant identifier, such as SIGN01,
     * so read this field to get the message itself.
     */
    public String name;

    EnumParkDesc(String name) {
        this.name = name;
    }
}
