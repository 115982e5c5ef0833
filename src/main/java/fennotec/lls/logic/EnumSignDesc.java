package fennotec.lls.logic;

/**
 * 每日签到语句
 */
public enum EnumSignDesc {

    /**
     * 签到签得早，上班不迟到。
     */
    SIGN01("签到签得早，上班不迟到。"),

    /**
     * 天天来签到，流量随便跑。
     */
    SIGN02("天天来签到，流量随便跑。"),

    /**
     * 签到签得勤，说明有毅力。
     */
    SIGN03("签到签得勤，说明有毅力。"),

    /**
     * 天天都签到，你真勒好得行!
     */
    SIGN04("天天都签到，你真勒好得行!"),

    /**
     * 签到多一次，流量多一些。
     */
    SIGN05("签到多一次，流量多一些。"),

    /**
     * 每天签一次到，每月多一些流量。
     */
    SIGN06("每天签一次到，每月多一些流量。"),

    /**
     * 流量多不多，就看签到积不积极。
     */
    SIGN07("流量多不多，就看签到积不积极。"),

    /**
     * 今天，你签到了吗？
     */
    SIGN08("今天，你签到了吗？"),

    /**
     * 今天的签到，我先签为敬了。
     */
    SIGN09("今天的签到，我先签为敬了。"),

    /**
     * 签到签得好，流量不得少。
     */
    SIGN10("签到签得好，流量不得少。"),

    /**
     * 没有目的的签到，都是耍流氓。
     */
    SIGN11("没有目的的签到，都是耍流氓。"),

    /**
     * 签到，也是考验自己毅力的一种方式。
     */
    SIGN12("签到，也是考验自己毅力的一种方式。"),

    /**
     * 今天的金币，我先拿为敬了。
     */
    SIGN13("今天的金币，我先拿为敬了。"),

    /**
     * 签个到，再看看自己还有多少流量。
     */
    SIGN14("签个到，再看看自己还有多少流量。"),

    /**
     * 签个到，给今天留下点痕迹。
     */
    SIGN15("签个到，给今天留下点痕迹。"),

    /**
     * 连续签到7天，你就可以开宝箱了。
     */
    SIGN16("连续签到7天，你就可以开宝箱了。"),

    /**
     * 又到了每日签到的时候了。
     */
    SIGN17("又到了每日签到的时候了。"),

    /**
     * 流流顺签到签起，金币领起，流量兑起。
     */
    SIGN18("流流顺签到签起，金币领起，流量兑起。"),

    /**
     * 你该签到了，我轻轻的提醒你。
     */
    SIGN19("你该签到了，我轻轻的提醒你。"),

    /**
     * 人生瞬息万变，签到风雨无阻。
     */
    SIGN20("人生瞬息万变，签到风雨无阻。"),

    /**
     * 亲，该签到啦~\n每签满7天，可开启一次宝箱哦~
     */
    SIGN21("亲，该签到啦~\\n每签满7天，可开启一次宝箱哦~");

    /**
     * Public and non-final display text, separate from Enum.name(), which returns the constant
     * identifier. Assigning to it changes the text for the whole process.
     */
    public String name;

    /**
     * SIGN21 stores a literal backslash followed by 'n', not a newline. Whatever displays it must
     * convert that pair itself, or the user sees "\n".
     */
    EnumSignDesc(String name) {
        this.name = name;
    }
}
