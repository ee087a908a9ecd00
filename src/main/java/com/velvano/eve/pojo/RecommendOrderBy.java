/*
 * Three ordering keys for recommendations, as bare constants without data.
 */
package com.velvano.eve.pojo;

public enum RecommendOrderBy {
    RecommendScore, //推荐打分
    SchoolRank, //学校排名
    RefScore
}
