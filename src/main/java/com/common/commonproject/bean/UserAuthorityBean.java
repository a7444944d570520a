/*
 * Two-level tree node: the top level holds typed ChildrenBean entries, and each child holds a
 * List<?> of further children whose element type is not fixed.
 */
package com.common.commonproject.bean;

import java.util.List;

public class UserAuthorityBean {

    public int id;
    public int parentId;
    public String name;
    public int type;
    public String typeName;
    public int rank;
    public boolean button;
    public int level;
    public boolean leaf;
    public List<ChildrenBean> children;

    public static class ChildrenBean {
        public int id;
        public int parentId;
        public String name;
        public int type;
        public String typeName;
        public int rank;
        public boolean button;
        public int level;
        public boolean leaf;
        /**
         * Wildcard list, so deeper levels are untyped, and walking them needs runtime type checks.
         */
        public List<?> children;
    }
}
