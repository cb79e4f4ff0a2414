/*
 * Builds one workflow definition in memory through nested configuration callbacks and prints it.
 * The boolean output is created first so that the job callback can register it. The workflow
 * callback then adds three triggers, environment, a concurrency value and one job with a container
 * and a shell step.
 */
package io.melvonix;

import io.melvonix.github.workflow.Container;
import io.melvonix.github.workflow.Job;
import io.melvonix.github.workflow.Output;
import io.melvonix.github.workflow.RunsOn;
import io.melvonix.github.workflow.Workflow;
import io.melvonix.github.workflow.step.RunCommand;
import io.melvonix.github.workflow.trigger.Branches;
import io.melvonix.github.workflow.trigger.Create;
import io.melvonix.github.workflow.trigger.Paths;
import io.melvonix.github.workflow.trigger.Push;
import io.melvonix.github.workflow.trigger.RepositoryDispatch;

public class ExampleWorkflow {

    public static void main(String[] args) {

        Output<Boolean> runTests = Output.bool("run-tests", "Run Tests");

        var foo = Workflow.create("foo", workflow -> {
            // An empty array is passed as the first argument, and the callback then adds the
            // single event type.
            workflow.on.add(RepositoryDispatch.create(new String[0], it -> it.types.add("foo-trigger")));
            workflow.on.add(Create.create());
            workflow.on.add(Push.create(trigger -> {
                // The push trigger pairs all branches with a filter limited to one path.
                trigger.branches = Branches.All;
                trigger.paths = Paths.Only("doo");
            }));
            workflow.env.put("123", "");
            workflow.concurrency = "concurrency";
            workflow.jobs.add(Job.create("foo", RunsOn.UBUNTU_LATEST, job -> {
                job.outputs.add(runTests);
                job.continueOnError = true;
                job.env.put("FOO", "BAR");
                job.container = Container.create("ubuntu:latest");
                job.steps.add(RunCommand.create("echo 'Hello World'", "name", step -> step.shell = "foosh"));
            }));
        });

        // The result depends on the workflow object's toString.
        System.out.println(foo);

    }

}
