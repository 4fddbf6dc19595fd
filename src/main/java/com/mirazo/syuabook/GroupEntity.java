package com.mirazo.syuabook;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group whose item list starts empty, never null.
 */
public class GroupEntity {
    public String Name;
    public List<GroupItemEntity> GroupItemCollection = new ArrayList<GroupItemEntity>();

    public class GroupItemEntity {
        public String Name;
    }
}
