/*
 * Four no-argument entry points, one for each sign-in route an implementer handles.
 */
package com.bradatia.component.commander;

public interface ILoginWay {

    void byWeiBo();

    void byWeiXin();

    void byQQ();

    void byPhone();
}
