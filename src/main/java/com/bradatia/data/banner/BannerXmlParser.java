/*
 * Converts banner data between XML and BannerEntity. The parse overloads hand off to one another:
 * a File becomes a stream, and a stream or String becomes bytes. Only the byte-array version reads
 * XML. It logs the document, then walks pull-parser events, remembering the innermost open element
 * name and passing each text event under a known name to the matching entity setter. serialize
 * goes the other way, writing httpserver elements and a faceinfo block of fields under an fmstart
 * root, and that output parses back through the same name matching. Each parse overload returns
 * null on null input.
 */
package com.bradatia.data.banner;

import android.util.Log;
import android.util.Xml;

import com.bradatia.data.storage.StreamUtil;
import com.bradatia.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * BannerEntity XML 序列化/反序列化工具
 */
public class BannerXmlParser implements AbsXmlParser<BannerEntity> {

    /**
     * Log tag is taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String tag = getClass().getSimpleName();

    /**
     * Opens the file through StreamUtil and hands the stream to the stream overload; a null file
     * gives null without opening anything.
     */
    @Override
    public BannerEntity parse(File file) throws Exception {
        if (file == null) {
            return null;
        }
        InputStream inputStream = StreamUtil.fromFile(file);
        return parse(inputStream);
    }

    /**
     * Buffers the stream as a byte array because the byte-array overload needs the same bytes
     * twice, once for logging and once for parsing.
     */
    @Override
    public BannerEntity parse(InputStream inputStream) throws Exception {
        if (inputStream == null) {
            return null;
        }
        byte[] buffer = StreamUtil.toByteArray(inputStream);
        return parse(buffer);
    }

    @Override
    public BannerEntity parse(String xml) throws Exception {
        if (xml == null) {
            return null;
        }
        Log.d(tag, "parse: xml=" + xml);
        // Encoded as UTF-8 to match the encoding the pull parser is given in the byte-array
        // overload.
        return parse(xml.getBytes("UTF-8"));
    }

    @Override
    public BannerEntity parse(byte[] bytes) throws Exception {
        if (bytes == null) {
            return null;
        }

        Log.d(tag,"////////---------------------------------------------------------------------------");

        InputStream inputStream = StreamUtil.fromByteArray(bytes);

        // This first stream is used only to turn the document into text for the log, and reading
        // it consumes it.
        String xml = StreamUtil.toStringDefault(inputStream);
        Log.d(tag, "parse: xml=" + xml);

        // A fresh stream over the same bytes is needed because the one above has already been read
        // to its end; reusing it would give the parser no input.
        inputStream = new ByteArrayInputStream(bytes);

        BannerEntity entity = new BannerEntity();

        // Name of the innermost element currently open, or null after any end tag; it decides
        // which entity field a text event belongs to.
        String tag_name = null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();

        Log.i(tag, "parse/eventType=" + eventType);//START_DOCUMENT

        // Counts events only for the log lines; parsing does not depend on it.
        int index = 0;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            index++;
            Log.d(tag,"--------------------------------------");
            Log.d(tag,"parse: index="+index);
            switch (eventType) {

                // 文档开头
                case XmlPullParser.START_DOCUMENT:
                    break;

                // 开始元素事件
                case XmlPullParser.START_TAG:
                    // Nesting is not tracked, so a field element is recognised wherever it sits,
                    // e.g. ad_id inside faceinfo or directly under fmstart.
                    tag_name = parser.getName();
                    Log.i(tag, "START_TAG/name=" + parser.getName());
                    Log.i(tag, "START_TAG/text=" + parser.getText());
                    break;

                // 结束元素事件
                case XmlPullParser.END_TAG:
                    // Clearing here means text that follows a closing tag, such as whitespace
                    // between elements or text in a parent after a child, is dropped by the TEXT
                    // case.
                    tag_name = null;
                    Log.i(tag, "END_TAG/name=" + parser.getName());
                    Log.i(tag, "END_TAG/text=" + parser.getText());
                    break;

                // 字符数据事件
                case XmlPullParser.TEXT:
                    Log.i(tag, "TEXT/name=" + parser.getName());
                    Log.i(tag, "TEXT/text=" + parser.getText());

                    String text = parser.getText();
                    // Text under a name not in this chain, such as the whitespace right after
                    // <fmstart> or <faceinfo>, is ignored. For
                    // <httpserver>a</httpserver><httpserver>b</httpserver> each text is added,
                    // giving two servers, while every other name goes to a single setter.
                    if (tag_name != null) {
                        if (text != null) {
                            if (tag_name.equals("httpserver")) {
                                entity.addHttpservers(text);
                            } else if (tag_name.equals("ad_id")) {
                                entity.setAd_id(text);
                            } else if (tag_name.equals("game_id")) {
                                entity.setGame_id(text);
                            } else if (tag_name.equals("server_pic_a")) {
                                entity.setServer_pic_a(text);
                            }  else if (tag_name.equals("server_pic_i")) {
                                entity.setServer_pic_i(text);
                            } else if (tag_name.equals("local_pic")) {
                                entity.setLocal_pic(text);
                            } else if (tag_name.equals("go_url")) {
                                entity.setGo_url(text);
                            } else if (tag_name.equals("download_android")) {
                                entity.setDownload_android(text);
                            } else if (tag_name.equals("download_ios")) {
                                entity.setDownload_ios(text);
                            } else if (tag_name.equals("server_pic_a_se")) {
                                entity.setServer_pic_a_se(text);
                            } else if (tag_name.equals("server_pic_a_th")) {
                                entity.setServer_pic_a_th(text);
                            }else if (tag_name.equals("choose_browser")) {
                                entity.setChoose_browser(text);
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
            // Advances to the next event; malformed XML makes next throw, and the exception leaves
            // this method because it declares throws Exception.
            eventType = parser.next();
        }

        Log.i(tag, "entity=" + entity);
        // An entity is returned even when no known element was found, with only the matched fields
        // set.
        return entity;
    }

    /**
     * Builds the whole document in a StringWriter and returns its contents.
     */
    @Override
    public String serialize(BannerEntity entity) throws Exception {
        Log.i(tag, "serialize/entity=" + entity);
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        xmlSerializer.setOutput(writer);
        // An empty namespace keeps element names unqualified, matching the bare names parse
        // compares against.
        String namespace = "";
        final String TAG_STR = "fmstart";
        final String TAG_STR_2 = "faceinfo";
        final String TAG_STR_3 = "httpserver";
        xmlSerializer.startDocument("UTF-8", true);     // <?xml version="1.0" encoding="UTF-8" standalone="yes"?>
        xmlSerializer.startTag(namespace, TAG_STR);     // <fmstart>

        List<String> httpservers = entity.getHttpservers();
        // A null or empty server list writes no httpserver elements, and single entries that
        // StringUtil.isNull flags are skipped rather than written as empty elements.
        if (httpservers != null && httpservers.size() > 0) {
            for (String httpserver : httpservers) {
                if (!StringUtil.isNull(httpserver)) {
                    xmlSerializer.startTag(namespace, TAG_STR_3);
                    xmlSerializer.text(httpserver);
                    xmlSerializer.endTag(namespace, TAG_STR_3);
                }
            }
        }

        // Servers sit directly under fmstart while the other fields are grouped inside faceinfo;
        // parse reads both because it ignores nesting.
        xmlSerializer.startTag(namespace, TAG_STR_2);

        xmlSerializer.startTag(namespace, "ad_id");
        xmlSerializer.text(entity.getAd_id());
        xmlSerializer.endTag(namespace, "ad_id");

        xmlSerializer.startTag(namespace, "game_id");
        xmlSerializer.text(entity.getGame_id());
        xmlSerializer.endTag(namespace, "game_id");

        xmlSerializer.startTag(namespace, "server_pic_a");
        // server_pic_a is written from getServer_pic_a_chooice, not from the field parse fills
        // through setServer_pic_a.
        xmlSerializer.text(entity.getServer_pic_a_chooice());
        xmlSerializer.endTag(namespace, "server_pic_a");

        xmlSerializer.startTag(namespace, "server_pic_i");
        xmlSerializer.text(entity.getServer_pic_i());
        xmlSerializer.endTag(namespace, "server_pic_i");

        xmlSerializer.startTag(namespace, "local_pic");
        xmlSerializer.text(entity.getLocal_pic());
        xmlSerializer.endTag(namespace, "local_pic");

        xmlSerializer.startTag(namespace, "go_url");
        xmlSerializer.text(entity.getGo_url());
        xmlSerializer.endTag(namespace, "go_url");

        xmlSerializer.startTag(namespace, "download_android");
        xmlSerializer.text(entity.getDownload_android());
        xmlSerializer.endTag(namespace, "download_android");

        xmlSerializer.startTag(namespace, "download_ios");
        xmlSerializer.text(entity.getDownload_ios());
        xmlSerializer.endTag(namespace, "download_ios");

        // server_pic_a_se, server_pic_a_th and choose_browser are read by parse but not written
        // here, so they are absent from this output.
        xmlSerializer.endTag(namespace, TAG_STR_2);
        xmlSerializer.endTag(namespace, TAG_STR);        // </fmstart>
        xmlSerializer.endDocument();
        Log.i(tag, "serialize/writer=" + writer.toString());

        return writer.toString();
    }
}
