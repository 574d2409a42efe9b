// Stand-in for Tencent's MSDK: the persons a relation query answers.
package com.tencent.msdk.remote.api;

import java.util.ArrayList;

public class RelationRet {
    public ArrayList<PersonInfo> persons = new ArrayList<PersonInfo>();
}
