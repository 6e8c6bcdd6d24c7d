/*
 * Shared constants for the assistant layer. The integers are error codes carried in
 * AiCallbackBean.errCode. The role strings are written as the "role" field of each JSON message
 * sent to the model. The RESULT values are matched against each streamed LLMResult. The domain and
 * websocket endpoint strings are of the kind initModel forwards to LLMConfig. IFlyTekAiAssistant
 * raises the 2024xxx codes itself when a local step fails.
 */
package ai_assistant;

public class AiConstant {

    /** 错误码 */
    public static final int SPARK_EXECUTE_ERROR = 2024400; // 交互异常
    /**
     * Sent when anything in initModel outside the LLM creation step throws, including SparkChain
     * init itself.
     */
    public static final int SPARK_SDK_ERROR_100 = 2024100; // sdk 初始化异常
    /**
     * Sent when constructing the LLM or registering its callbacks throws after a successful SDK
     * init.
     */
    public static final int SPARK_SDK_ERROR_300 = 2024300; // 模型实例化异常
    /**
     * Sent by asyncInteraction when no LLM exists yet, that is before a successful initModel or
     * after unInitSdk.
     */
    public static final int SPARK_SDK_ERROR_304 = 2024304; // 未初始化模型
    /**
     * Sent by initModel when the LLM reference is still null after construction.
     */
    public static final int SPARK_SDK_ERROR_305 = 2024104; // 模型实例化失败
    /**
     * Zero from SparkChain init or arun means the call was accepted; any other value is treated as
     * an error code and forwarded unchanged.
     */
    public static final int SPARK_SUCCESS  = 0; // 请求成功
    /**
     * None of the 18xxx codes is compared anywhere in this code; a code returned by arun or
     * reported through onLLMError is passed to observers as it is.
     */
    public static final int SPARK_MAX_ERROR_18007 = 18007; // 访问太多资源已挂起。/资源已被锁定，请稍后重试
    public static final int SPARK_MAX_ERROR_18301 = 18301; // 账号/接口密钥错误(APIKey或APISecret有误)
    public static final int SPARK_MAX_ERROR_18302 = 18302; // APPID错误或未开通服务，请在控制台【应用列表】查看是否开通。错误信息包含appid时表示AppID错误，错误信息包含general时表示服务未开通或未添加
    public static final int SPARK_MAX_ERROR_18303 = 18303; // 应用错误
    public static final int SPARK_MAX_ERROR_18304 = 18304; // 账号/接口IP地址白名单错误(IP地址不在绑定列表内)
    public static final int SPARK_MAX_ERROR_18311 = 18311; // 授权错误
    public static final int SPARK_MAX_ERROR_18312 = 18312; // 账号/接口访问授权过期(可能原因：APPID对应的服务到期或停用、APPID访问次数到达上限、APPID窜用他人秘钥调用)
    public static final int SPARK_MAX_ERROR_18400 = 18400; // 存储错误
    public static final int SPARK_MAX_ERROR_18402 = 18402; // 存储错误
    public static final int SPARK_MAX_ERROR_18500 = 18500; // 没有可用引擎资源
    public static final int SPARK_MAX_ERROR_18501 = 18501; // 无可用引擎资源　将freeness值设置为0(详情见audit定义)
    public static final int SPARK_MAX_ERROR_18502 = 18502; // 无可用引擎资源　授信失败
    public static final int SPARK_MAX_ERROR_18503 = 18503; // 音频数据持续接收超时
    public static final int SPARK_MAX_ERROR_18504 = 18504; // 音频数据写入缓存失败
    public static final int SPARK_MAX_ERROR_18505 = 18505; // 引擎进行（写安全缓存）时，缓存已满，推荐用户再次尝试。
    public static final int SPARK_MAX_ERROR_18509 = 18509; // 引擎处理不可恢复错误
    public static final int SPARK_MAX_ERROR_18700 = 18700; // 资源异常 (编解码资源，比如解码MP3; 检查编解码库是否正确，如bin目录下的libmsc.so存在、libmsc.lib存在)
    public static final int SPARK_MAX_ERROR_18701 = 18701; // 资源异常(图片相关)
    public static final int SPARK_MAX_ERROR_18702 = 18702; // 内存不足
    public static final int SPARK_MAX_ERROR_18703 = 18703; // MSC空间不足
    public static final int SPARK_MAX_ERROR_18705 = 18705; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18707 = 18707; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18708 = 18708; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18712 = 18712; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18713 = 18713; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18714 = 18714; // 组件执行异常
    public static final int SPARK_MAX_ERROR_18717 = 18717; // 组件的配置不正确(请检查 task_name 等配置)
    public static final int SPARK_MAX_ERROR_18801 = 18801; // 组件输入数据解码异常 (请检查数据编码和格式是否正确)
    public static final int SPARK_MAX_ERROR_18802 = 18802; // 组件输入数据内容异常 (请检查数据有效内容是否缺失，如最终的input字段缺少text字段)
    public static final int SPARK_MAX_ERROR_18803 = 18803; // 解码数据的格式错误
    public static final int SPARK_MAX_ERROR_18902 = 18902; // body is empty  输入数据为空
    public static final int SPARK_MAX_ERROR_18903 = 18903; // invalid json format 输入数据非json格式
    public static final int SPARK_MAX_ERROR_18904 = 18904; // can not find serviceKit 没有查找到workflow配置
    public static final int SPARK_MAX_ERROR_18906 = 18906; // can not get session from session manager 无法获得session
    public static final int SPARK_MAX_ERROR_18907 = 18907; // 可能是输入数据的json字段中的key不正确，或者某个workflow不支持 瑞卡的接口未找到，发起请求的url地址错误
    public static final int SPARK_MAX_ERROR_18908 = 18908; // input is empty 输入数据为空，一般是body中的data为空。
    public static final int SPARK_MAX_ERROR_18951 = 18951; // wfl_threads_pool线程池已满(图片相关)
    public static final int SPARK_MAX_ERROR_18952 = 18952; // wfl_threads_pool线程池已满(原因是任务处理慢)

    /** 指令用户类型 */
    public static final String ROLE_USER = "user";
    /** 指令系统类型 */
    public static final String ROLE_SYSTEM = "system";
    /** 指令模型回复类型 */
    public static final String ROLE_ASSISTANT = "assistant";


    /**
     * These are values of LLMResult.getStatus. START sets isReplying and END clears it. CONTINUE
     * is never tested, so intermediate chunks leave the flag as it is.
     */
    public static final int RESULT_START = 0;
    public static final int RESULT_CONTINUE = 1;
    public static final int RESULT_END = 2;

    /** 星火语言大模型 domain */
    /** Lite版本 */
    public static final String SPARK_LITE = "general";
    /** Pro版本 */
    public static final String SPARK_PRO = "generalv3";
    /** 3.5版本 */
    public static final String SPARK_MAX_3_5 = "generalv3.5";
    /**
     * Domain string for LLMConfig.domain; initModel takes the domain and the endpoint as separate
     * arguments and does not check that they belong together.
     */
    public static final String SPARK_V2_0 = "generalv2";
    /** 星火语言大模型接口地址 */
    /** Lite版本 */
    public static final String SPARK_LITE_API = "wss://spark-api.xf-yun.com/v1.1/chat";
    /** Pro版本 */
    public static final String SPARK_PRO_API = "wss://spark-api.xf-yun.com/v3.1/chat";
    /** 3.5版本 */
    public static final String SPARK_MAX_3_5_API = "wss://spark-api.xf-yun.com/v3.5/chat";
    /**
     * Endpoint string for LLMConfig.url, which initModel receives through its uli argument.
     */
    public static final String SPARK_V2_0_API = "wss://spark-api.xf-yun.com/v2.1/chat";

    /** 音乐助手 */
    public static final String MUSIC_ASSISTANT = "music_assistant";
}
