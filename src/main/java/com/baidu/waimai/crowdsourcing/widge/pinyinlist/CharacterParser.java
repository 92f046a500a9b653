/*
 * Singleton that turns Chinese text into unspaced lower-case pinyin for the city list. The holder
 * class creates the instance on the first getInstance call, and class initialization makes that
 * happen once.
 */
package com.baidu.waimai.crowdsourcing.widge.pinyinlist;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，城市列表用拼音首字母分组与检索
 */
public final class CharacterParser {

    private static final class InstanceHolder {
        private static final CharacterParser instance = new CharacterParser();
    }

    /**
     * Chinese characters to Latin letters, tone marks dropped, lower case.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static CharacterParser getInstance() {
        return InstanceHolder.instance;
    }

    private CharacterParser() {
    }

    /**
     * 获取拼音：每个汉字的全拼连写，非汉字字符原样保留，例如"北京"为"beijing"
     */
    public String getPinyin(String chs) {
        if (chs == null) {
            return "";
        }
        // Removes every space, including spaces already in the input, so the syllables run
        // together.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
