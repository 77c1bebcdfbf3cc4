/*
 * Hosts a Unity game, with English UI text swapped for Chinese and string commands turned into
 * MobAssist ad and level calls. On creation the activity hands itself to native code through
 * registerCallBack. Commands then arrive as strings through onJniCall, which may run on any
 * thread. It posts them to a main-looper Handler, which passes each one to callJava on the UI
 * thread. onTranslate rewrites a text by running a fixed, ordered chain of literal substring
 * replacements. Key presses bypass the activity's default handling and go straight to the Unity
 * player.
 */
package com.telsara.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.mobbanana.host.MobAssist;
import com.unity3d.player.UnityPlayerActivity;

public class FakerActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Tags the messages that onJniCall posts, so handleMessage can pick them out from any other
     * message that reaches this handler.
     */
    final static int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava always runs on the UI thread no matter which thread
     * sends the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value skip callJava and only reach the super call
            // below.
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                // onJniCall always stores the command String in obj. If params is null, the switch
                // in callJava throws a NullPointerException on the main thread.
                String params = (String) msg.obj;
                callJava(params);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // Android requires window features to be requested before the content view is set.
        // UnityPlayerActivity sets its view inside super.onCreate, so this call must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Hands this activity to native code only after super.onCreate has built the Unity player,
        // so the player exists before any command can arrive through onJniCall.
        registerCallBack(this);
    }

    private static final String TAG = "FakerActivity";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down event, including Back, goes to the Unity player. super.onKeyDown is never
        // called, so the activity's default Back handling (finishing) never runs here, and the
        // return value is whatever injectEvent reports.
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Each line applies String.replace to the result of the previous one. Matching is literal,
     * case-sensitive and substring-based, so order decides the output. Longer phrases come before
     * the shorter words they contain. For example, "Extractor Frequency++" is fully rewritten at
     * the earlier rule, so the later bare "Extractor Frequency" rule finds nothing left to match
     * in it. A null text throws a NullPointerException on the first call.
     */
    public String onTranslate(String text) {
        String replaceText = text.replace("Use this ticket to gain rewards without having to watch a video ad", "使用此票无需观看视频广告即可获得奖励");
        replaceText = replaceText.replace("Tickets allow you to gain rewards without watching a video.", "门票可以让你在不看视频的情况下获得奖励。");
        replaceText = replaceText.replace("Claim your reward to unlock your next mission", "领取你的奖励解锁你的下一个任务");
        replaceText = replaceText.replace("Rewarded videos will still be available.", "奖励视频仍将可用。");
        replaceText = replaceText.replace("Tap on the mission to check where to go", "点击任务查看要去哪里");
        replaceText = replaceText.replace("Build the Bubble to unlock Gold spots", "建造泡泡来解锁金币");
        replaceText = replaceText.replace("Remove all forced ads from the game.", "从游戏中删除所有强制广告。");
        replaceText = replaceText.replace("Repair the base of the Spaceship", "修理飞船的基地");
        replaceText = replaceText.replace("Sell and Collect resources from the Village' storage", "从村庄的仓库出售和收集资源");
        replaceText = replaceText.replace("Build a Reactor  Factory", "建造反应堆工厂");
        replaceText = replaceText.replace("Build the Stone extractor", "建造石头提取器");
        replaceText = replaceText.replace("Build the Glass Refinery", "建造玻璃精炼厂");
        replaceText = replaceText.replace("Build the Gold extractor", "构建黄金提取器");
        replaceText = replaceText.replace("Use the teleporter to get back to the Village", "使用传送器回到村庄");
        replaceText = replaceText.replace("Collect resources from the Village' storage", "从村庄的仓库中收集资源");
        replaceText = replaceText.replace("Finish the spaceship and leave the planet", "完成飞船，离开这个星球");
        // Only a fragment is matched, so surrounding words and numbers stay. For example, "Feed 5
        // wheat to speed up your villagers" becomes "Feed 5 颗小麦来加速你的村民" here. The later "Feed"
        // rule then strips the leading word, leaving " 5 颗小麦来加速你的村民".
        replaceText = replaceText.replace("wheat to speed up your villagers", "颗小麦来加速你的村民");
        replaceText = replaceText.replace("Build the Bubble to Save the Astronauts", "建造泡泡来拯救宇航员");
        replaceText = replaceText.replace("Repair the 3rd part of the Spaceship", "修复飞船的第三部分");
        replaceText = replaceText.replace("Repair the 4th part of the Spaceship", "修复飞船的第四部分");
        replaceText = replaceText.replace("Repair the 2nd part of the Spaceship", "修复飞船的第二部分");
        replaceText = replaceText.replace("Repair the 5th part of the Spaceship", "修复飞船的第五部分");
        replaceText = replaceText.replace("Build a House for your new villager", "为你的新村民建造一座房子");
        replaceText = replaceText.replace("Build the Fuselage Transformator", "构建机身变压器");
        replaceText = replaceText.replace("Repair the base of the Spaceship", "修理飞船的基地");
        replaceText = replaceText.replace("Repair the top of the Spaceship", "修理飞船的顶部");
        // The amount that follows "by" in the game text is not part of the match, so it survives
        // untranslated after the Chinese phrase.
        replaceText = replaceText.replace("Raise Extractor productivity by", "提高萃取器的生产效率");
        replaceText = replaceText.replace("Build a Space Oil transformator", "建造一个太空油变压器");
        replaceText = replaceText.replace("Create the LavaWheat refineries", "创建熔岩小麦精炼厂");
        replaceText = replaceText.replace("Unlock the Squid fishing ground", "解锁章鱼哥渔场");
        replaceText = replaceText.replace("Finish repairing the Spaceship", "完成飞船的修复");
        replaceText = replaceText.replace("Zoom-out and open the minimap", "缩小并打开小地图");
        replaceText = replaceText.replace("Assign a job to your villager", "给你的村民分配一项工作");
        replaceText = replaceText.replace("Expand to Moon Tree factories", "扩展到月亮树工厂");
        replaceText = replaceText.replace("Repair the Yellow teleporter", "修理黄色传送器");
        replaceText = replaceText.replace("Reveal the Moon Stone mines", "揭示月亮石矿");
        replaceText = replaceText.replace("Unlock the Filter factories", "解锁过滤器工厂");
        replaceText = replaceText.replace("Unlock access to Lava Rocks", "解锁通往熔岩的通道");
        replaceText = replaceText.replace("Build a Luxury Wood factory", "建造一个豪华木材工厂");
        replaceText = replaceText.replace("Refine your Oil and Filters", "改进你的机油和过滤器");
        replaceText = replaceText.replace("Enemies respawn 10% faster", "敌人重生速度提高10%");
        replaceText = replaceText.replace("Build the Gold mine Bubble", "打造金矿泡沫");
        replaceText = replaceText.replace("Unlock the Sun Wheat farms", "解锁太阳小麦农场");
        replaceText = replaceText.replace("Build the Sand rock Bubble", "建造沙岩泡泡");
        replaceText = replaceText.replace("Unlock the Sun Tree forest", "解锁太阳树森林");
        replaceText = replaceText.replace("Repair the Blue teleporter", "修理蓝色传送器");
        replaceText = replaceText.replace("Raise Chests value by 20%", "提升箱子价值20%");
        replaceText = replaceText.replace("Build the Fuselage Bubble", "构建机身气泡");
        replaceText = replaceText.replace("Build the Stone extractor", "建造石头提取器");
        replaceText = replaceText.replace("wheat  for your villagers", "给你的村民小麦");
        replaceText = replaceText.replace("Add +50 to your Life bar", "你的生命条增加50点");
        replaceText = replaceText.replace("Build the Glass Refinery", "建造玻璃精炼厂");
        replaceText = replaceText.replace("Build the Reactor Bubble", "建造反应堆气泡");
        replaceText = replaceText.replace("Build the Gold extractor", "构建Gold提取器");
        replaceText = replaceText.replace("Build a Reactor  Factory", "建造反应堆工厂");
        replaceText = replaceText.replace("Lower Upgrade prices by", "降低升级价格");
        replaceText = replaceText.replace("Lower Enemy Life by 10%", "降低敌人生命10%");
        replaceText = replaceText.replace("Build the Gem Factories", "建造宝石工厂");
        replaceText = replaceText.replace("Add +1 to Enemy rewards", "敌人奖励+1");
        replaceText = replaceText.replace("Build the Glass Bubble", "制作玻璃泡泡");
        replaceText = replaceText.replace("Open Lava Trees Island", "开放熔岩树岛");
        replaceText = replaceText.replace("Build the Stone Bubble", "建造石头泡泡");
        replaceText = replaceText.replace("Build the Wood storage", "建造木材仓库");
        // Must stay ahead of the next rule. If the bare "Extractor Frequency" ran first,
        // "Extractor Frequency++" would turn into "器频率++" and this rule could never match.
        replaceText = replaceText.replace("Extractor Frequency++", "器频率+ +");
        replaceText = replaceText.replace("Extractor Frequency", "器频率");
        replaceText = replaceText.replace("Subscription Terms", "订阅条款");
        replaceText = replaceText.replace("Extend your Bubble", "扩大你的泡泡");
        replaceText = replaceText.replace("Build a Gold Mine", "建造一座金矿");
        replaceText = replaceText.replace("Worker Capacity+", "员工能力+");
        replaceText = replaceText.replace("Build the Gold", "打造黄金");
        replaceText = replaceText.replace("Enemy Reward", "敌人的奖励");
        replaceText = replaceText.replace("Upgrade Cost", "升级费用");
        replaceText = replaceText.replace("Chest Reward", "箱子的奖励");
        replaceText = replaceText.replace("NOW LOADING", "现在加载");
        replaceText = replaceText.replace("Penelope", "佩内洛普");
        replaceText = replaceText.replace("NEED WORKER", "需要工人");
        replaceText = replaceText.replace("SELL ALL X3", "出售全部x3");
        replaceText = replaceText.replace("Need Worker", "需要工人");
        replaceText = replaceText.replace("Enemy Life", "敌人的生活");
        // The two level-specific phrases run before the plain "Spaceship" rule two lines down.
        // Once that rule runs, no later rule can match text containing "Spaceship", which is why
        // all the spaceship mission phrases sit above it.
        replaceText = replaceText.replace("Spaceship LVL 1", "飞船1号");
        replaceText = replaceText.replace("Spaceship LVL X", "宇宙飞船X");
        replaceText = replaceText.replace("Spaceship", "宇宙飞船");
        replaceText = replaceText.replace("Pirithous", "Pirithous");
        replaceText = replaceText.replace("GOLD BAG", "金包");
        replaceText = replaceText.replace("Specials", "特价");
        replaceText = replaceText.replace("Odysseus", "奥德修斯");
        replaceText = replaceText.replace("Eurydice", "欧律狄刻");
        replaceText = replaceText.replace("Hippomen", "河马的男人");
        // "Infinite Bag" gets its own wording only because it is matched before the bare
        // "Infinite" and before the "Bag" rule near the end.
        replaceText = replaceText.replace("Infinite Bag", "无限的空间");
        replaceText = replaceText.replace("Infinite", "无限");
        replaceText = replaceText.replace("UPGRADES", "升级");
        replaceText = replaceText.replace("SPEED UP", "加快");
        replaceText = replaceText.replace("New Text", "新文本");
        replaceText = replaceText.replace("Loose it", "离开");
        // Placed ahead of the single-word rules for "Add" and "Slots". Those would otherwise break
        // the phrase into pieces before it could match whole.
        replaceText = replaceText.replace("Add 5 Slots to all Extractors", "为所有提取器增加5个插槽");
        replaceText = replaceText.replace("Tap the bag to sell resources", "点击袋子出售资源");
        replaceText = replaceText.replace("Tap here to open the minimap", "点击这里打开小地图");
        replaceText = replaceText.replace("on achieving the tutorial!", "关于实现教程!");
        replaceText = replaceText.replace("Choose a Permanent upgrade", "选择永久升级");
        replaceText = replaceText.replace("Extend your Life Bubble", "延长你的生命泡泡");
        replaceText = replaceText.replace("UPGRADE YOUR CHARACTER", "升级你的角色");
        replaceText = replaceText.replace("No ressources to sell", "没有资源可以出售");
        replaceText = replaceText.replace("Sell and Collect from", "出售和收取");
        replaceText = replaceText.replace("Resource Frequency++", "资源频率+ +");
        replaceText = replaceText.replace("Tap here to Zoom out", "点击这里缩小");
        replaceText = replaceText.replace("Extractor Capacity++", "机器能力+ +");
        replaceText = replaceText.replace("No more Forced Ads!", "没有更多的强迫广告!");
        replaceText = replaceText.replace("Unlock East Bubble", "解锁东方泡泡");
        replaceText = replaceText.replace("Extractor Capacity", "机器的能力");
        replaceText = replaceText.replace("Choose your bonus!", "选择你的奖金!");
        replaceText = replaceText.replace("Enemy Respawn Time", "敌人重生时间");
        replaceText = replaceText.replace("Save 2 Astronauts", "拯救两名宇航员");
        replaceText = replaceText.replace("Repair the Rocket", "修理火箭");
        replaceText = replaceText.replace("Build the Crystal", "打造水晶");
        replaceText = replaceText.replace("INFINITE STACKING", "无限叠加");
        replaceText = replaceText.replace("Enemy Frequency++", "敌人频率+ +");
        replaceText = replaceText.replace("Reach Mission 24", "完成任务24");
        replaceText = replaceText.replace("Tickets Suitcase", "票的手提箱");
        replaceText = replaceText.replace("Enemies respawn", "敌人的重生");
        replaceText = replaceText.replace("Reach Mission X", "到达任务X");
        replaceText = replaceText.replace("Congratulations", "祝贺你");
        replaceText = replaceText.replace("SELL RESSOURCES", "销售资源");
        replaceText = replaceText.replace("Money Suitcase", "钱的手提箱");
        replaceText = replaceText.replace("LOVE THE GAME?", "继续游戏？");
        replaceText = replaceText.replace("Money Mountain", "钱山");
        replaceText = replaceText.replace("INFINITE LIFE", "无限的生命");
        replaceText = replaceText.replace("Daily Rewards", "每日奖励");
        replaceText = replaceText.replace("Tickets Vault", "票库");
        replaceText = replaceText.replace("Drag To Move", "拖动移动");
        replaceText = replaceText.replace("Collect from", "收集来自");
        replaceText = replaceText.replace("Upgrade your", "升级你的");
        replaceText = replaceText.replace("Starter Pack", "起动器包");
        replaceText = replaceText.replace("CLAIM REWARD", "申请奖励");
        replaceText = replaceText.replace("FASTER PROD.", "更快的推动。");
        replaceText = replaceText.replace("Tickets pile", "票桩");
        replaceText = replaceText.replace("Money Bundle", "钱包");
        replaceText = replaceText.replace("Money Vault", "钱库");
        replaceText = replaceText.replace("Tickets Wad", "票叠");
        replaceText = replaceText.replace("GOLD WATCH", "金表");
        replaceText = replaceText.replace("Mission", "任务");
        replaceText = replaceText.replace("Want Both?", "想要两个吗?");
        replaceText = replaceText.replace("Money pile", "钱堆");
        replaceText = replaceText.replace("Hoverboard", "悬浮滑板");
        // Runs before the lowercase "extractor" rule further down, which would otherwise consume
        // the tail of "nextractor" and leave a stray "n".
        replaceText = replaceText.replace("nextractor", "下一个反应堆");
        replaceText = replaceText.replace("HOVERBOARD", "悬滑板");
        replaceText = replaceText.replace("GOLD SUIT", "黄金套装");
        // "MAX COLLECT LEVEL" must be replaced before "MAX COLLECT", or only its first two words
        // would match and "LEVEL" would later be rewritten by the single-word rule.
        replaceText = replaceText.replace("MAX COLLECT LEVEL", "已达到最高等级");
        replaceText = replaceText.replace("MAX COLLECT", "收集最快");
        replaceText = replaceText.replace("Asteroid Rate++", "小行星概率++");
        replaceText = replaceText.replace("Sell and", "出售和");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("Add +1 to your Speed", "+1 你的速度");
        replaceText = replaceText.replace("Build the Electronics Transformator", "制作电子变压器");
        // Replacing with an empty string deletes the phrase from the text entirely. The same
        // happens later for "No Ads" and "Feed".
        replaceText = replaceText.replace("Claim your free daily reward", "");
        replaceText = replaceText.replace("Build the Electronics Bubble", "制造电子产品泡沫");
        replaceText = replaceText.replace("Gain 2 levels for your Tools", "工具升级2级");
        replaceText = replaceText.replace("Tools level++", "工具等级++");
        replaceText = replaceText.replace("Resource Respawn", "资源重生");
        replaceText = replaceText.replace("Resources respawn 10% faster", "资源重生快10%");
        replaceText = replaceText.replace("Asteroid Frequency", "小行星出现概率");
        replaceText = replaceText.replace("Raise Asteroid frequency by", "提高小行星出现概率");
        // From here on most rules are short single words. They are applied only after the longer
        // phrases above have consumed the occurrences that needed a phrase-level translation.
        replaceText = replaceText.replace("Size", "大小");
        replaceText = replaceText.replace("Add", "增加");
        replaceText = replaceText.replace("Ero", "饿哦日");
        replaceText = replaceText.replace("Jocasta", "及奥斯卡");
        replaceText = replaceText.replace("Firepower", "火力");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("to your", "对你的");
        replaceText = replaceText.replace("GOLD TOOL", "黄金工具");
        replaceText = replaceText.replace("Capacity+", "能力+");
        // Being case-sensitive, this only touches lowercase "extractor". Capitalised forms must be
        // handled by the phrase rules above.
        replaceText = replaceText.replace("extractor", "机器");
        replaceText = replaceText.replace("Money Wad", "金钱团");
        replaceText = replaceText.replace("RESOURCES", "资源");
        replaceText = replaceText.replace("EXTRA BAG", "额外的空间");
        replaceText = replaceText.replace("Quantity:", "数量:");
        replaceText = replaceText.replace("SELL ALL", "出售所有");
        replaceText = replaceText.replace("Mission", "任务");
        replaceText = replaceText.replace("Planete", "星球");
        replaceText = replaceText.replace("Collect", "获取");
        replaceText = replaceText.replace("Tickets", "票");
        replaceText = replaceText.replace("Reward:", "奖励:");
        replaceText = replaceText.replace("STARTER", "起动器");
        // Uppercase "SLOTS" turns into a single space, while mixed-case "Slots" is translated by
        // its own rule further down.
        replaceText = replaceText.replace("SLOTS", " ");
        replaceText = replaceText.replace("Ticket", "票");
        replaceText = replaceText.replace("UPGRADES", "升级");
        replaceText = replaceText.replace("BAG IS", "背包");
        replaceText = replaceText.replace("faster", "更快");
        replaceText = replaceText.replace("SPEED UP", "速度提升");
        replaceText = replaceText.replace("Reward", "奖励");
        replaceText = replaceText.replace("Oxygen", "氧气");
        replaceText = replaceText.replace("No Ads", "");
        replaceText = replaceText.replace("hit(s)", "打击");
        replaceText = replaceText.replace("LEVEL", "水平");
        replaceText = replaceText.replace("Speed", "速度");
        replaceText = replaceText.replace("Power", "力量");
        replaceText = replaceText.replace("Antinous", "安提诺乌斯");
        replaceText = replaceText.replace("Produce", "生产");
        replaceText = replaceText.replace("Collect", "收集");
        replaceText = replaceText.replace("Cyclope", "法国杂志");
        replaceText = replaceText.replace("Anteros", "安忒洛斯");
        replaceText = replaceText.replace("Popular", "受欢迎的");
        replaceText = replaceText.replace("Mentor", "导师");
        replaceText = replaceText.replace("Enemy", "敌人");
        replaceText = replaceText.replace("Tools", "工具");
        replaceText = replaceText.replace("Needs", "需要");
        replaceText = replaceText.replace("Feed", "");
        replaceText = replaceText.replace("CLAIM", "获取");
        replaceText = replaceText.replace("Slots", "插槽");
        replaceText = replaceText.replace("Money", "钱");
        replaceText = replaceText.replace("FREE", "免费的");
        replaceText = replaceText.replace("FULL", "满了");
        replaceText = replaceText.replace("SHOP", "商店");
        replaceText = replaceText.replace("Life", "生命");
        replaceText = replaceText.replace("SELL", "出售");
        replaceText = replaceText.replace("OFF", "关");
        replaceText = replaceText.replace("Repair", "修理");
        replaceText = replaceText.replace("Need", "需要");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("", "");
        replaceText = replaceText.replace("VIP", "贵宾");
        replaceText = replaceText.replace("LVL", "等级");
        replaceText = replaceText.replace("YOU", "你");
        replaceText = replaceText.replace("YES", "是的");
        replaceText = replaceText.replace("Bag", "背包");
        replaceText = replaceText.replace("bag", "背包");
        // The shortest uppercase tokens come last because they match inside any remaining word.
        // "NO" also hits the start of "NOW", which is why "NOW LOADING" is rewritten far earlier.
        replaceText = replaceText.replace("NO", "好的");
        replaceText = replaceText.replace("FR", "FR");
        // "OK" is consumed before the bare "K" rule on the next line. Otherwise "OK" would come
        // out as "O千".
        replaceText = replaceText.replace("OK", "好的");
        // Every capital K still left anywhere in the text becomes "千". That includes Ks inside
        // words not covered by an earlier phrase.
        replaceText = replaceText.replace("K", "千");
        replaceText = replaceText.replace("EXPAND", "确认");
        // Like "K", this matches "IN" inside any remaining uppercase word, not only as a
        // standalone token.
        replaceText = replaceText.replace("IN", "升级中");
        return replaceText;
    }


    /**
     * Entry point required by JniBridge. It does no work itself, only queues the command so that
     * callJava runs on the main thread. Commands sent this way are handled in the order they were
     * sent.
     */
    @Override
    public void onJniCall(String params) {
        // A fresh Message carrying the what code the handler checks, and the raw command string as
        // obj.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = params;
        handler.sendMessage(msg);
    }

    /**
     * Dispatches on an exact, case-sensitive match of the whole command string. Any string not
     * listed, such as "inter_162" or "point_level_3", matches no case and does nothing. A null
     * params makes the String switch throw a NullPointerException.
     */
    private void callJava(String params) {
        //参数处理
        switch (params) {
            //播放广告
            case "inter_160": {
                // The digits after "inter_" are passed on as the string id, and each interstitial
                // case passes the same second argument, 1000.
                MobAssist.showSNSInsertDelay("160", 1000);
                break;
            }
            case "inter_161": {
                MobAssist.showSNSInsertDelay("161", 1000);
                break;
            }
            case "inter_163": {
                MobAssist.showSNSInsertDelay("163", 1000);
                break;
            }
            case "inter_164": {
                MobAssist.showSNSInsertDelay("164", 1000);
                break;
            }
            case "dialog_200": {
                // The digits after "dialog_" become the string id for showSNSNative. No delay
                // argument is passed here, unlike the "inter_" cases.
                MobAssist.showSNSNative("200");
                break;
            }
            case "dialog_201": {
                MobAssist.showSNSNative("201");
                break;
            }
            case "dialog_202": {
                MobAssist.showSNSNative("202");
                break;
            }
            // Level 2 is the only level with a mapping, so it is the only one ever reported
            // through uploadLevel.
            case "point_level_2": {
                MobAssist.uploadLevel(2);
                break;
            }
        }
    }
    /**
     * Implemented in native code and given the activity as a plain Object. It is called from
     * onCreate, so it runs again each time the activity is recreated.
     */
    public native void registerCallBack(Object obj);
}
