package com.ixrilia.base_lib.retrofit;

public class JsonUtils {
   
    /** 
     * 格式化json字符串 
     *  
     * @param jsonStr 
     * @return 
     */  
    public static String formatJson(String jsonStr) {  
        // Null or empty input returns "" instead of throwing.
        if (null == jsonStr || "".equals(jsonStr)) return "";  
        StringBuilder sb = new StringBuilder();  
        // Starting current at '\0' means the first character's last is never a backslash.
        char last;
        char current = '\0';  
        int indent = 0;  
       for (int i = 0; i < jsonStr.length(); i++) {
           last = current;  
            current = jsonStr.charAt(i);  
            // Example: {"a":1,"b":[2]} becomes "{", then tab "a":1, then tab "b":[, then two tabs
            // 2, then tab ], then }, on separate lines. Each opener adds one tab level and each
            // closer removes one.
            switch (current) {  
                case '{':
                case '[':  
                    sb.append(current);  
                    sb.append('\n');  
                    indent++;  
                    addIndentBlank(sb, indent);  
                    break;  
                case '}':  
                case ']':  
                    sb.append('\n');  
                    // If closers outnumber openers, indent goes negative and addIndentBlank writes
                    // no tabs, because its loop never runs.
                    indent--;  
                    addIndentBlank(sb, indent);  
                    sb.append(current);  
                    break;  
                case ',': 
                    sb.append(current);  
                    // A comma directly after a backslash stays inline and starts no new line.
                    if (last != '\\') { 
                        sb.append('\n');  
                        addIndentBlank(sb, indent);  
                    } 
                  break;  
                default:  
                    sb.append(current);  
            }  
        }  
           
        return sb.toString();  
    }  
  
    /** 
     * 添加缩进 
     *  
     * @param sb 
     * @param indent 
     */  
    private static void addIndentBlank(StringBuilder sb, int indent) {  
         
        // One tab per level; a zero or negative indent appends nothing.
        for (int i = 0; i < indent; i++) {  
            sb.append('\t');  
        }  
    }
  
    /**
     * unicode转汉字
     *
     * @param src source
     * @return 解码后的字符串
     */
    public static String decodeUnicode(String src) {
        int len = src.length();
        StringBuffer sb = new StringBuffer(len);
        int i = 0;
        while (i < len) {
            char ch = src.charAt(i);
            i++;
            // A backslash at the very end of src makes the next charAt throw
            // StringIndexOutOfBoundsException.
            if (ch == '\\') {
                // 如果读到反斜杠字符则读下一个字符，判断是否是 Unicode 转义字符
                ch = src.charAt(i);
                i++;
                if (ch == 'u') {
                    // 是Unicode 转义字符
                    // 把后面跟随的4个十六进制数进行解码，转化为Unicode字符，并输出到结果字符串中
                    // 遇到非法的十六进制字符则抛出异常
                    int value = 0;
                    // Exactly four characters are consumed, each shifting value left 4 bits; fewer
                    // than four left before the end also throws StringIndexOutOfBoundsException.
                    for (int j = 0; j < 4; j++) {
                        ch = src.charAt(i);
                        i++;
                        switch (ch) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + ch - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + ch - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + ch - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                    "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    sb.append((char) value);
                } else {
                    // Escapes other than t, r, n and f keep only the escaped character, so \"
                    // gives a quote and \\ gives one backslash.
                    if (ch == 't') {
                        ch = '\t';
                    } else if (ch == 'r') {
                        ch = '\r';
                    } else if (ch == 'n') {
                        ch = '\n';
                    } else if (ch == 'f') {
                        ch = '\f';
                    }
                    sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
