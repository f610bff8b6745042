/*
 * Loads literal find-and-replace rules from the conf/replace.xml asset into a list and an id map,
 * then uses them to rewrite text or look up single values. Both lookups load lazily on first use;
 * the company-name helpers add a package check in front of the id lookup.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.AppSkinBean;
import com.tormedex.lib.utils.ALog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class ReplaceConfig {
    public static AppSkinBean appSkinBean = new AppSkinBean();
    public static List<ReplaceRule> rules;
    public static HashMap<String, ReplaceRule> rulesById;

    /**
     * Both collections are built in locals and published only after the whole file parses, so a
     * failure leaves the previous rules, or null, in place and a later call retries.
     */
    public static synchronized void loadReplaceRules(Context ctx) {
        try {
            HashMap<String, ReplaceRule> rulesById = new HashMap<String, ReplaceRule>();
            List<ReplaceRule> rules = new ArrayList<ReplaceRule>();
            Element replaceDoc = parseXml(ctx.getAssets().open("conf/replace.xml"));
            NodeList replaceNodes = replaceDoc.getElementsByTagName("replace");
            for (int i = 0; i < replaceNodes.getLength(); i++) {
                Node node = replaceNodes.item(i);
                NamedNodeMap attributes = node.getAttributes();
                ReplaceRule rule = new ReplaceRule();
                rule.pattern = getAttr(attributes, "from");
                rule.replacement = getAttr(attributes, "to");
                // A repeated id keeps the last rule in the map, while the list keeps every rule; a
                // missing attribute becomes an empty string.
                rulesById.put(getAttr(attributes, "id"), rule);
                rules.add(rule);
            }
            ReplaceConfig.rulesById = rulesById;
            ReplaceConfig.rules = rules;
        } catch (IOException e) {
            ALog.iij(e);
        } catch (Exception e) {
            ALog.iij(e);
        }
    }

    public static String getAttr(NamedNodeMap attributes, String name) {
        Node node = attributes.getNamedItem(name);
        if (node == null) {
            return "";
        }
        return node.getNodeValue();
    }

    public static Element parseXml(InputStream inputStream) throws IOException, ParserConfigurationException,
            SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = factory.newDocumentBuilder();
        Document doc = docBuilder.parse(inputStream);
        return doc.getDocumentElement();
    }

    /**
     * 进行文本替换
     *
     * @param ctx
     * @param srcText 原文
     * @return 替换后的文本
     */
    public static String replaceText(Context ctx, String srcText) {
        // While loading keeps failing, rules stays null, so each call retries and then returns the
        // text unchanged.
        if (rules == null) {
            loadReplaceRules(ctx);
        }
        // Read into a local so a concurrent reload cannot swap the list mid-loop.
        List<ReplaceRule> rules = ReplaceConfig.rules;
        if (rules == null) {
            return srcText;
        }
        for (ReplaceRule replaceRule : rules) {
            try {
                // Rules apply in file order to the running result, so a to b then b to c turns "a"
                // into "c"; the pattern is quoted as a literal but the replacement is not, so a $
                // or backslash in it is read as a group reference, and a rule that throws is
                // skipped.
                srcText = srcText.replaceAll(
                        Pattern.quote(replaceRule.pattern),
                        replaceRule.replacement);
            } catch (Exception e) {
                // 不把替换失败当成错误，忽略即可。
            }
        }
        return srcText;
    }

    /**
     * 获取替换的值
     *
     * @param ctx
     * @param id  配置文件中的id
     * @return 替换后的值
     */
    public static String getReplaceValue(Context ctx, String id, String defaultValue) {
        if (rulesById == null) {
            loadReplaceRules(ctx);
        }
        if (rulesById == null || rulesById.get(id) == null) {
            return defaultValue;
        } else {
            String replacement = rulesById.get(id).replacement;
            // An id whose to attribute is missing or empty also yields the default.
            return (TextUtils.isEmpty(replacement) ? defaultValue : replacement);
        }
    }

    public static String getCompanyName(Context context) {
        // Unless DeviceInfoUtil reports a known package, a fixed generic name is returned without
        // touching the rules.
        if (!DeviceInfoUtil.isKnownPackage()) {
            return "本公司";
        }
        return getReplaceValue(context, "company", "");
    }

    public static String getCompanyShortName(Context context) {
        if (!DeviceInfoUtil.isKnownPackage()) {
            return "本公司";
        }
        return getReplaceValue(context, "company_l", "");
    }

    public static class ReplaceRule {
        public String pattern;
        public String replacement;
    }
}
