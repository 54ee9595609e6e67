/*
 * Renders Dockerfile text from a DockerFile description, adding JMX access to its base image.
 * Output starts from dockerfile.from, copies in cluster-console and a jmxsh jar, and marks the
 * script executable as root. It then optionally switches to dockerfile.user and sets JAVA_OPTS for
 * remote JMX on port 9999 without authentication or SSL.
 */
package cakesolutions.docker.jmx.akka.template

import play.twirl.api._

import cakesolutions.docker.testkit.DockerComposeTestKit.DockerFile

object Dockerfile_Scope0 {

  class Dockerfile extends BaseScalaTemplate[play.twirl.api.TxtFormat.Appendable, Format[play.twirl.api.TxtFormat.Appendable]](play.twirl.api.TxtFormat) with Template1[DockerFile, play.twirl.api.TxtFormat.Appendable] {

    def apply(dockerfile: DockerFile): play.twirl.api.TxtFormat.Appendable = {
      _display_ {
        {
          // When dockerfile.user is None the fold emits an empty line, so root stays the image's
          // final user; Some("app") emits "USER app" after the chmod.
          Seq[Any](format.raw("""
FROM """), _display_(dockerfile.from), format.raw("""

COPY ./bin/cluster-console /usr/local/bin/cluster-console
COPY ./bin/jmxsh-R5.jar /usr/local/bin/jmxsh-R5.jar

USER root

RUN chmod a+x /usr/local/bin/cluster-console

"""), _display_(dockerfile.user.fold("")(x => "USER " + x)), format.raw("""

ENV JAVA_OPTS -Dcom.sun.management.jmxremote.port=9999 -Dcom.sun.management.jmxremote.authenticate=false -Dcom.sun.management.jmxremote.ssl=false
"""))
        }
      }
    }

    def render(dockerfile: DockerFile): play.twirl.api.TxtFormat.Appendable = apply(dockerfile)

    def f: DockerFile => play.twirl.api.TxtFormat.Appendable = (dockerfile) => apply(dockerfile)

    def ref: this.type = this

  }

}

object Dockerfile extends Dockerfile_Scope0.Dockerfile
