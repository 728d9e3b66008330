// Stand-in for Tencent YSDK (not served): a friend-list answer; never sent here.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
