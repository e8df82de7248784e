/*
 * Gives every object a log tag derived from its runtime class, capped at 23 characters.
 */
package com.branerio.aifun

val Any.TAG: String
    get() {
        var tag =
            if (!javaClass.isAnonymousClass) { //不是匿名类时使用类的简单名称
                javaClass.simpleName
            } else {
                /*匿名类使用完整类名，超长时保留末尾23个字符*/
                val name = javaClass.name
                // Anonymous classes have no usable simple name, so the full name is used, and a
                // long one keeps its last 23 characters, which include the trailing $n part.
                if (name.length <= 23) {
                    name
                } else {
                    name.substring(name.length - 23, name.length)
                }
            }
        //tag长度限制为23个字符
        return if (tag.length <= 23) {
            tag
        } else {
            tag.substring(0, 23)
        }

    }
